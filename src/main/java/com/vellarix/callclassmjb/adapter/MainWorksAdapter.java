/*
 * Binds a list of StudentClassModel records into RecyclerView rows. The host screen supplies the
 * list, replaces it through setItemDataChange, and must register an OnRecordClickListener before
 * any delete icon is tapped. A row tap goes straight to IntentManager with the class name, while
 * deletion is handed back to the listener, so the adapter itself never alters its list.
 */
package com.vellarix.callclassmjb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellarix.callclassmjb.R;
import com.vellarix.callclassmjb.model.StudentClassModel;
import com.vellarix.callclassmjb.util.IntentManager;

import java.util.List;

/**
 * One row per recorded class: its name and record time, a delete icon, and a tap that opens its
 * absentees.
 */
public class MainWorksAdapter extends RecyclerView.Adapter<MainWorksAdapter.ViewHolder> {

    private Context context;
    private List<StudentClassModel> classModels;

    /**
     * Null until setItemClickListener is called; a delete tap before then throws
     * NullPointerException.
     */
    private OnRecordClickListener onRecordClickListener;

    public MainWorksAdapter(Context context, List<StudentClassModel> classModels) {
        this.context = context;
        this.classModels = classModels;
    }

    /**
     * Swaps in the caller's list as given, without copying it, and redraws every row.
     */
    public void setItemDataChange(List<StudentClassModel> classModels) {
        this.classModels = classModels;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_works, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry returns early without resetting the recycled row, so the row keeps the text
        // and click handlers it last had.
        if (classModels == null || classModels.get(position) == null) {
            return;
        }
        // Final so the click handlers capture this row's model rather than its position, which
        // shifts after deletions.
        final StudentClassModel item = classModels.get(position);
        holder.class_name_tv.setText(item.getClassName());
        holder.record_time_tv.setText(item.getRecordTime());
        holder.delete_class_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRecordClickListener.deleteClass(item);
            }
        });
        holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the class name is passed on, not the record's id.
                IntentManager.start2ClassCallLateActivity(context, item.getClassName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, matching the guard in onBindViewHolder.
        return classModels == null ? 0 : classModels.size();
    }

    public void setItemClickListener(OnRecordClickListener onRecordClickListener) {
        this.onRecordClickListener = onRecordClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View layoutRoot;
        TextView class_name_tv;
        TextView record_time_tv;
        ImageView delete_class_iv;

        public ViewHolder(View v) {
            super(v);
            layoutRoot = v.findViewById(R.id.layout_content);
            class_name_tv = v.findViewById(R.id.class_name_tv);
            record_time_tv = v.findViewById(R.id.record_time_tv);
            delete_class_iv = v.findViewById(R.id.delete_class_iv);
        }
    }

    public interface OnRecordClickListener {
        void deleteClass(StudentClassModel model);
    }
}
