/*
 * Supplies a two-page fragment pager: page 0 is the duration setting, built with the MainActivity
 * passed in, and any other page, which with a count of 2 means page 1, is a new quality setting
 * fragment.
 */
package fmy.latian.storysplit.Classes;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.util.Log;

import fmy.latian.storysplit.Fragments.SettingDurationFragment;
import fmy.latian.storysplit.Fragments.SettingQualityFragment;
import fmy.latian.storysplit.MainActivity;

public class SettingPagerAdapter extends FragmentPagerAdapter {

    MainActivity mAct;

    public SettingPagerAdapter(FragmentManager fm, MainActivity mActv) {
        super(fm);
        mAct = mActv;
    }
    @Override
    public Fragment getItem(int position) {
        Log.d("FMY_STORY_SPLIT", "position : " + position);
        if(position == 0)
            return SettingDurationFragment.newInstance(mAct);
        else
            return new SettingQualityFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
