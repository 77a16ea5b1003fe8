/*
 * Stand-in for XXPermissions' request fragment (the library is not served): a headless fragment
 * that asks Android for the permissions (the special one on its settings page first), then
 * answers the callback from the real grant state and removes itself.
 */
package com.hjq.permissions;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 0x5A1;
    private static final int SETTING_REQUEST_CODE = 0x5A2;

    private List<String> permissions = new ArrayList<>();
    private OnPermissionCallback callback;
    private boolean requested;

    static void launch(FragmentActivity activity, List<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, PermissionFragment.class.getName())
                .commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            // Recreated by the system without its request: nothing to answer.
            removeSelf();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (requested || callback == null) {
            return;
        }
        requested = true;
        requestSpecialPermission();
    }

    private void requestSpecialPermission() {
        for (String permission : permissions) {
            if (XXPermissions.isSpecial(permission) && !XXPermissions.isGranted(requireContext(), permission)) {
                List<String> special = new ArrayList<>();
                special.add(permission);
                startActivityForResult(XXPermissions.getSettingIntent(requireContext(), special), SETTING_REQUEST_CODE);
                return;
            }
        }
        requestDangerousPermissions();
    }

    private void requestDangerousPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!XXPermissions.isSpecial(permission) && !XXPermissions.isGranted(requireContext(), permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            answer();
        } else {
            requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SETTING_REQUEST_CODE && callback != null) {
            requestDangerousPermissions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE && callback != null) {
            answer();
        }
    }

    private void answer() {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            if (XXPermissions.isGranted(requireContext(), permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                // Denied with no rationale to show again means "don't ask again" was chosen.
                if (!XXPermissions.isSpecial(permission) && !shouldShowRequestPermissionRationale(permission)) {
                    never = true;
                }
            }
        }
        OnPermissionCallback answerTo = callback;
        callback = null;
        removeSelf();
        // The granted permissions are answered before the denied ones, whereas XXPermissions calls
        // onDenied first and then onGranted with all set to false.
        if (!granted.isEmpty()) {
            answerTo.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            answerTo.onDenied(denied, never);
        }
    }

    private void removeSelf() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
