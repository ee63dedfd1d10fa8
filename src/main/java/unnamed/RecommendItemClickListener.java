package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.lanverel.tetris.module.entity.RecommendGame;

final class RecommendItemClickListener implements AdapterView.OnItemClickListener {
	
	private ListDialog dialog;

	RecommendItemClickListener(final ListDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(final AdapterView< ? > parent, final View view, final int position, final long id) {
		// The click position indexes AppConfig.recommendGames directly, so the list must be in the
		// same order as the adapter's rows.
		String link = ((RecommendGame) AppConfig.recommendGames.get(position)).getLink();
		ListDialog.openUrl(this.dialog, link);
	}
	
}
