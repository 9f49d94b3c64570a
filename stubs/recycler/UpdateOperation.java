// Stand-in for androidx.recyclerview AdapterHelper.UpdateOp (renamed).
package recycler;

public class UpdateOperation {
    public int command;
    public int positionStart;
    public int itemCount;
}
