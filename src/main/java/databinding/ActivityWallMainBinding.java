/*
 * Inflates activity_wall_main without a parent and finds the category title and the grid once.
 * getRoot gives the LinearLayout to pass to setContentView.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import res.R;

/**
 * View binding of layout activity_wall_main.
 */
public final class ActivityWallMainBinding {
    private final LinearLayout rootView;
    public final TextView categoryTitle;
    public final RecyclerView recyclerView;

    private ActivityWallMainBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.categoryTitle = rootView.findViewById(R.id.categoryTitle);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityWallMainBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's root element to be a LinearLayout; otherwise a
        // ClassCastException follows.
        return new ActivityWallMainBinding((LinearLayout) inflater.inflate(R.layout.activity_wall_main, null, false));
    }
}
