/*
 * Groups the rank, name and score TextViews for a ScoreAdapter and keeps a reference to that
 * adapter.
 */
package unnamed;

import android.widget.TextView;

public final class DialogViews {

    protected DialogViews(ScoreAdapter adapter) {
        owner = adapter;
    }

    public TextView rankText;
    public TextView nameText;
    public TextView scoreText;
    private ScoreAdapter owner;
}
