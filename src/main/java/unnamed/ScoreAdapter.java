/*
 * Feeds a fixed Score array to a ranking list, with one row per entry showing its rank, name and
 * score. A newly inflated row keeps its three text views in a DialogViews tag, so a recycled row
 * skips the findViewById lookups.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanverel.tetris.module.entity.Score;
import com.lanverel.tetris.R;

/**
 * 排行榜自定义Adapter
 * 
 */
public final class ScoreAdapter extends BaseAdapter {
	private LayoutInflater localInflater;

	private Score[] list;
	private DialogViews holder;

	public ScoreAdapter(Context context, Score[] list) {
		localInflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public final int getCount() {
		return list.length;
	}

	@Override
	public final Object getItem(int position) {
		return list[position];
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, since entries carry no key of their own.
		return position;
	}

	/**
	 * 在getView中，使用convertView来保存View对象，以便复用，在初始化的时候为converView设置一个
	 * holder对象，用以保存布局View，然后只差使用convertView的getTag方法取出holder对象即可。
	 */
	@Override
	public final View getView(int i, View view, ViewGroup viewGroup) {
		Score score = list[i];

		if (view == null) {
			holder = new DialogViews(this);
			view = localInflater.inflate(R.layout.cp_rank_list_item, null);
			holder.rankText = (TextView) view.findViewById(R.id.rankText);
			holder.nameText = (TextView) view.findViewById(R.id.nickText);
			holder.scoreText = (TextView) view.findViewById(R.id.scoreText);
			view.setTag(holder);
		} else {
			holder = (DialogViews) view.getTag();
		}

		// The rank is the 1-based position. i + 1 is summed before "" turns it into text, so i = 2
		// shows "3", not "21".
		holder.rankText.setText(i + 1 + "");
		holder.nameText.setText(score.getName());
		holder.scoreText.setText(score.getScore() + "");

		return view;
	}
}
