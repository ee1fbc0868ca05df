/*
 * Shows a screen of three entry buttons and starts a different activity for each one. onCreateView
 * inflates the layout and makes this fragment the click listener of all three buttons. It hides
 * the check and task buttons when GlobalInfo does not allow them, and labels the management button
 * from GlobalInfo.parkTypeApp. onClick maps the clicked view id to an activity and reads
 * parkTypeApp again, so the label and the target agree only while that flag keeps its value.
 */
package com.obsator.apkpark;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.obsator.apkpark.databinding.FragmentWorkBinding;

public class WorkF extends Fragment implements View.OnClickListener {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment system adds the returned root to container
        // itself; container is still passed so the root's layout params resolve against it.
        FragmentWorkBinding binding = FragmentWorkBinding.inflate(inflater, container, false);
        ConstraintLayout root = binding.getRoot();


        binding.check.setOnClickListener(this);
        binding.task.setOnClickListener(this);
        binding.management.setOnClickListener(this);

        // INVISIBLE keeps the button's space, so the other buttons do not shift, and an invisible
        // view receives no clicks.
        if (!GlobalInfo.checkAllowed) {
            binding.check.setVisibility(View.INVISIBLE);
        }
        if (!GlobalInfo.taskAllowed) {
            binding.task.setVisibility(View.INVISIBLE);
        }


        if (GlobalInfo.parkTypeApp) {
            binding.management.setText("场库管理");
        } else {
            binding.management.setText("集团管理");
        }
        return root;
    }

    @Override
    public void onClick(View v) {
        // Stays null for any id other than the three buttons, and then nothing is started.
        Intent intent = null;
        int id = v.getId();
        // Resource ids are not compile-time constants, so an if chain is used instead of a switch
        if (id == R.id.check) {
            intent = new Intent(getContext(), CheckPark.class);
        } else if (id == R.id.task) {
            intent = new Intent(getContext(), TaskA.class);
        } else if (id == R.id.management) {
            if (GlobalInfo.parkTypeApp) {
                intent = new Intent(getContext(), Park.class);
            } else {
                intent = new Intent(getContext(), Company.class);
            }
        }

        if (intent != null) {
            startActivity(intent);
        }
    }
}
