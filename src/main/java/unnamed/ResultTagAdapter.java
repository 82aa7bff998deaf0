/*
 * Shows each entry of the result's list as a tappable tag and reports the tapped row's position to
 * a listener. The result is fixed at construction and nothing here refreshes the rows; the list is
 * read again on every bind and every count.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ResultData;

public class ResultTagAdapter extends RecyclerView.Adapter<ResultTagAdapter.TagViewHolder> {
    private ResultData result;
    private OnTagClickListener clickListener;

    public ResultTagAdapter(ResultData result) {
        this.result = result;
    }


    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.sectionresult_recy_item_layout, parent, false);
        return new TagViewHolder(root);
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, final int position) {
        // Pads each entry with one space on each side. The value is turned into text by string
        // concatenation, so a null entry shows as "null".
        holder.textView.setText(" " + result.getArrayList().get(position) + " ");

        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Sends the adapter position, although the interface names the parameter
                    // sortIdx.
                    clickListener.onTagClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Both result and its list must be non-null, or counting throws.
        return result.getArrayList().size();
    }

    public void setClickListener(OnTagClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnTagClickListener {
        public void onTagClick(int sortIdx);
    }

    public class TagViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public TagViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.recy_item);
        }
    }
}
