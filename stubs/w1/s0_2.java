// Stand-in for androidx.recyclerview RecyclerView.ViewHolder (R8 name w1.s0_2).
package w1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import recycler.ItemHolder;

public class s0_2 extends ItemHolder {
    public RecyclerView r;
    public w_2 s;

    public s0_2(View itemView) {
        super(itemView);
    }
}
