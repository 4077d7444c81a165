/*
 * Bottom sheet for choosing the kept part of the video with a range seek bar measured in percent.
 * Three weighted strips mirror the range over a frame image, and each value change is passed to
 * ConfigActivity for the preview seek. The range is written to the shared ConfigViewModel only
 * when the user stops dragging, and configuration changes from the view model move the thumbs back
 * into line.
 */
package fmy.latian.storysplit.v21.ui.config;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.innovattic.rangeseekbar.RangeSeekBar;

import fmy.latian.storysplit.R;
import fmy.latian.storysplit.databinding.V21FragmentBottomsheetDurationBinding;

public class ConfigDurationBottomsSheetFragment extends BottomSheetDialogFragment
        implements RangeSeekBar.SeekBarChangeListener {

    private V21FragmentBottomsheetDurationBinding binding;
    private ConfigViewModel viewModel;
    private ConfigActivity configActivity;

    public static ConfigDurationBottomsSheetFragment newInstance() {
        return new ConfigDurationBottomsSheetFragment();
    }

    /**
     * Resets the view model, then sets the thumbs and strips directly to the full range of 0 to
     * 100.
     */
    private void resetDuration() {
        viewModel.resetDuration();
        binding.rangeSeekBar.setMinThumbValue(0);
        binding.rangeSeekBar.setMaxThumbValue(100);
        binding.llLeft.setLayoutParams(toParam(0));
        binding.llCenter.setLayoutParams(toParam(100));
        binding.llRight.setLayoutParams(toParam(0));
    }

    /**
     * A zero width with a weight lets each strip take its share of the row; the three weights
     * always add up to 100.
     */
    private LinearLayout.LayoutParams toParam(float weight) {
        return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, weight);
    }

    @Override
    public void onStartedSeeking() {
    }

    @Override
    public void onStoppedSeeking() {
        // Only the final thumb positions reach the view model, so dragging does not update the
        // configuration at every step.
        int minValue = binding.rangeSeekBar.getMinThumbValue();
        int maxValue = binding.rangeSeekBar.getMaxThumbValue();

        viewModel.setFromTo(minValue, maxValue);
    }

    @Override
    public void onValueChanged(int from, int to) {
        // A range of 20 to 70 gives the left, center and right strips weights of 20, 50 and 30.
        binding.llLeft.setLayoutParams(toParam(from));
        binding.llCenter.setLayoutParams(toParam(to - from));
        binding.llRight.setLayoutParams(toParam(100f - to));

        configActivity.onFromToChanged(from, to);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host must be ConfigActivity, since the cast fails for any other activity; taking the
        // view model from it means both screens share one instance.
        configActivity = ((ConfigActivity) getActivity());
        viewModel = configActivity.getViewModel();

        View v = inflater.inflate(R.layout.v21_fragment_bottomsheet_duration, container, false);
        binding = V21FragmentBottomsheetDurationBinding.bind(v);
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);

        binding.rangeSeekBar.setSeekBarChangeListener(this);

        viewModel.getBmp().observe(getViewLifecycleOwner(), bmp -> Glide.with(this).load(bmp).into(binding.image));
        // Each configuration value sets both thumbs and replays onValueChanged, so the strips and
        // the preview follow it.
        viewModel.getConfig().observe(getViewLifecycleOwner(), configuration -> {
            binding.rangeSeekBar.setMinThumbValue(configuration.getFromPercentInt());
            binding.rangeSeekBar.setMaxThumbValue(configuration.getToPercentInt());
            onValueChanged(configuration.getFromPercentInt(), configuration.getToPercentInt());
        });

        binding.btnClose.setOnClickListener(view -> dismiss());
        binding.btnReset.setOnClickListener(view -> resetDuration());

        return v;
    }


}
