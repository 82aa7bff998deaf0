/*
 * Shows a list of courses, each with a title, a subtitle, a cover image and a cache status label.
 * The list starts null and is supplied through setCourseList. A listener set through
 * setClickListener receives the course that was tapped. The download flag picks the status text
 * and the cover: 1 and 2 both show the label and the same cover, each with its own text, and any
 * other value hides the label and uses the other cover.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.CourseDetailItem;

import java.util.List;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseViewHolder>
    {

    private Context context;
    private List<CourseDetailItem> courseList;
    /**
     * Read at click time, so a listener set after binding still receives taps; while it is null,
     * taps do nothing.
     */
    private OnCourseClickListener clickListener;

    public CourseAdapter(Context context)
        {
        this.context = context;
        }

    /**
     * Replaces the list and redraws every row.
     */
    public void setCourseList(List<CourseDetailItem> courseList)
        {
        this.courseList = courseList;
        notifyDataSetChanged();
        }

    public void setClickListener(OnCourseClickListener clickListener)
        {
        this.clickListener = clickListener;
        }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_method_class_item, parent, false);
        CourseViewHolder holder = new CourseViewHolder(view);
        return holder;
        }

    @Override
    public void onBindViewHolder(CourseViewHolder holder, int position)
        {
        // Final so that the click listener below can capture the item bound at this moment.
        final CourseDetailItem item = courseList.get(position);
        holder.titleText.setText(item.getCourseTitle());
        holder.subtitleText.setText(item.getCourseSubTitle());
        // Every branch sets both the visibility and the image, since holders are recycled and
        // would otherwise keep a previous row's state.
        if (item.getIsDownload() == 1)
            {
            holder.cacheStatusText.setText(context.getResources().getString(R.string.already_cached));
            holder.cacheStatusText.setVisibility(View.VISIBLE);
            holder.coverImage.setImageResource(R.drawable.xxzx_kc_ygk);
            }
        else if (item.getIsDownload() == 2)
            {
            holder.cacheStatusText.setText(context.getResources().getString(R.string.is_cache));
            holder.cacheStatusText.setVisibility(View.VISIBLE);
            holder.coverImage.setImageResource(R.drawable.xxzx_kc_ygk);
            }
        else
            {
            holder.cacheStatusText.setVisibility(View.GONE);
            holder.coverImage.setImageResource(R.drawable.xxzx_kc_wgk);
            }

        // A new listener replaces the old one on each bind, so a recycled row reports its current
        // course.
        holder.itemLayout.setOnClickListener(new View.OnClickListener()
            {
            @Override
            public void onClick(View v)
                {
                if (clickListener != null)
                    {
                    clickListener.onCourseClick(item);
                    }
                }
            });
        }

    @Override
    public int getItemCount()
        {
        // Shows zero rows until a list is set.
        if (courseList != null)
            {
            return courseList.size();
            }

        return 0;
        }

    class CourseViewHolder extends RecyclerView.ViewHolder
        {
        private RelativeLayout itemLayout;
        private ImageView coverImage;
        private TextView cacheStatusText;
        private TextView titleText;
        private TextView subtitleText;

        public CourseViewHolder(View itemView)
            {
            super(itemView);

            itemLayout = (RelativeLayout) itemView.findViewById(R.id.fragment_method_class_item_rl);
            coverImage = (ImageView) itemView.findViewById(R.id.fragment_method_class_item_iv);
            cacheStatusText = (TextView) itemView.findViewById(R.id.fragment_method_class_item_tv_cache);
            titleText = (TextView) itemView.findViewById(R.id.fragment_method_class_item_name_tv);
            subtitleText = (TextView) itemView.findViewById(R.id.fragment_method_class_item_des_tv);
            }
        }

    /**
     * Implemented by the screen that handles a course tap; it receives the data object itself, not
     * a position.
     */
    public interface OnCourseClickListener
        {

        public void onCourseClick(CourseDetailItem item);
        }
    }
