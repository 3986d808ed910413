/*
 * Fragment view that shows the instruction text of the punch detail held in a static field of
 * NewPunchActivity, coloured with that model's background and text colours.
 */
package co.callalin.fourpoint0baber.new_punch;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import co.callalin.fourpoint0baber.R;

public class Information extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.information_tap, container, false);
        // With no model loaded, the inflated layout is returned without colours or text.
        if (NewPunchActivity.punchDetailModel != null) {
            // Color.parseColor throws IllegalArgumentException when the stored colour string is
            // not a format it accepts, such as "#RRGGBB".
            int colorBack = Color.parseColor(NewPunchActivity.punchDetailModel.getBackgroundcolor());
            rootView.findViewById(R.id.in_info).setBackgroundColor(colorBack);
            TextView info = rootView.findViewById(R.id.infomation);
            info.setTextColor(Color.parseColor(NewPunchActivity.punchDetailModel.getTextcolor()));
            info.setText(NewPunchActivity.punchDetailModel.getInstruction());
        }


        return rootView;
    }

}
