// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), written for this app on RxJava 2: reports each
// permission's real state (granted or not, rationale or not); it shows no system dialog.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(String... permissions) {
        return Observable.fromArray(permissions).map(new Function<String, Permission>() {
            @Override
            public Permission apply(String p) {
                return new Permission(p, ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED,
                        ActivityCompat.shouldShowRequestPermissionRationale(activity, p));
            }
        });
    }
}
