/*
 * Bottom sheet where the user enters the length of each part and picks seconds or minutes. The set
 * button runs setPart, which checks the entry, passes it to the shared ConfigViewModel and closes
 * the sheet. The close button only dismisses the sheet.
 */
package fmy.latian.storysplit.v21.ui.config;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import fmy.latian.storysplit.R;
import fmy.latian.storysplit.databinding.V21FragmentBottomsheetPartitionBinding;

import java.util.Objects;

public class ConfigPartitionBottomSheetFragment extends BottomSheetDialogFragment {

    private V21FragmentBottomsheetPartitionBinding binding;
    private ConfigViewModel viewModel;
    private ConfigActivity configActivity;


    public static ConfigPartitionBottomSheetFragment newInstance() {
        return new ConfigPartitionBottomSheetFragment();
    }

    /**
     * An empty entry, a value of zero or below and one whose milliseconds (minutes: times 60) do
     * not fit an int all get the same message, and the sheet stays open.
     */
    private void setPart() {
        if (!TextUtils.isEmpty(binding.etPartDuration.getText().toString())) {
            int input;
            try {
                input = Integer.parseInt(binding.etPartDuration.getText().toString());
            } catch (NumberFormatException e) {
                input = 0; // too many digits for an int
            }

            // The bound keeps the length in milliseconds within int range: seconds allow up to
            // 2147483 (Integer.MAX_VALUE / 1000) and minutes up to 35791 (Integer.MAX_VALUE /
            // 60000).
            if (input > 0 && input <= Integer.MAX_VALUE / (binding.SpinnerTimeUnit.getSelectedItemPosition() == 1 ? 60000 : 1000)) {
                // The value is always multiplied by 1000 and sent together with the spinner
                // position: 5 minutes sends 5000 and 1, and 30 seconds sends 30000 and 0.
                viewModel.setPartition(input * 1000, binding.SpinnerTimeUnit.getSelectedItemPosition());

                dismiss();
            } else {
                Toast.makeText(configActivity.getApplicationContext(), "Duration must not be empty", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(configActivity.getApplicationContext(), "Duration must not be empty", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requireNonNull makes a fragment with no activity fail at once, and the cast requires
        // ConfigActivity as host, whose view model is shared.
        configActivity = ((ConfigActivity) Objects.requireNonNull(getActivity()));
        viewModel = configActivity.getViewModel();

        View v = inflater.inflate(R.layout.v21_fragment_bottomsheet_partition, container, false);
        binding = V21FragmentBottomsheetPartitionBinding.bind(v);
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);

        // The item order matters, because setPart reads position 1 as minutes and any other
        // position as seconds.
        String[] items = new String[]{"Seconds", "Minutes"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(configActivity, R.layout.v21_spinner_time_unit, R.id.textview, items);
        adapter.setDropDownViewResource(R.layout.v21_spinner_time_unit);
        binding.SpinnerTimeUnit.setAdapter(adapter);

        binding.btnClose.setOnClickListener(view -> dismiss());
        binding.btnSet.setOnClickListener(view -> setPart());

        return v;
    }


}
