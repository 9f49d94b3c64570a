package app.statistics;

import android.view.View;

import app.view2.GameHistoryItemView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Класс. Держатель Экрана отображения одной строки статистики
 */
public final class StatisticViewHolder extends RecyclerView.ViewHolder {

	/**
	 * Представление вьюшки игры для истории
	 */
	public GameHistoryItemView statView;

	/**
	 * Конструктор
	 *
	 * @param view сама вьюшка
	 */
	public StatisticViewHolder(View view) {
		// statView is left null here; the adapter assigns it right after construction.
		super(view);
	}

}
