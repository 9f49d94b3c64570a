// Stand-in for AndroidX Fragment under its real name (facade over t_2).
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends t_2 {
    @Override
    public void D(Context context) {
        onAttach(context);
    }

    public void onAttach(Context context) {
        super.D(context);
    }

    @Override
    public View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.F(inflater, container, savedInstanceState);
    }
}
