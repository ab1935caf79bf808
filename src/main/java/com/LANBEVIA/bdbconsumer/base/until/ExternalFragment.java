/*
 * Fragment whose view is just the inflated fragment_external layout.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.LANBEVIA.bdbconsumer.R;

public class ExternalFragment extends Fragment {
    /**
     * The public no-argument constructor lets the framework re-create the fragment.
     */
    public ExternalFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View rootView = inflater.inflate(R.layout.fragment_external,
                container, false);
        return rootView;
    }

}
