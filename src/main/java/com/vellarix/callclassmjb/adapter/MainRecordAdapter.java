/*
 * RecyclerView adapter for the list of classes, with one item_main_record row per
 * StudentClassModel showing the class name. Each bind attaches four tap handlers. Three pass the
 * row's model to OnRecordClickListener for a normal call, a random call or deletion. The fourth
 * opens the class content screen through IntentManager, using the class name. The list is held by
 * reference and replaced whole by setItemDataChange. The listener must be set before rows are
 * tapped, and the stored context is the one used to start the content screen.
 */
package com.vellarix.callclassmjb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellarix.callclassmjb.R;
import com.vellarix.callclassmjb.model.StudentClassModel;
import com.vellarix.callclassmjb.util.IntentManager;

import java.util.List;

public class MainRecordAdapter extends RecyclerView.Adapter<MainRecordAdapter.ViewHolder> {


    private Context context;
    private List<StudentClassModel> classModels;

    private OnRecordClickListener onRecordClickListener;

    public MainRecordAdapter(Context context, List<StudentClassModel> classModels) {
        this.context = context;
        this.classModels = classModels;
    }

    /**
     * Swaps the list reference and redraws every row; null gives an empty list through
     * getItemCount.
     */
    public void setItemDataChange(List<StudentClassModel> classModels) {
        this.classModels = classModels;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_record, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (classModels == null || classModels.get(position) == null) {
            return;
        }
        final StudentClassModel item = classModels.get(position);
        holder.class_name_tv.setText(item.getClassName());
        // Handlers are recreated on each bind and capture this row's item, so after recycling a
        // holder acts on the class it now shows.
        holder.normal_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRecordClickListener.onNormal(item);
            }
        });
        holder.random_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRecordClickListener.onRandom(item);
            }
        });
        holder.delete_class_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRecordClickListener.deleteClass(item);
            }
        });
        // This handler starts the screen itself instead of going through the listener, and it
        // passes only the class name to identify the class.
        holder.add_student_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentManager.start2ClassContentActivity(context, item.getClassName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return classModels == null ? 0 : classModels.size();
    }

    public void setItemClickListener(OnRecordClickListener onRecordClickListener) {
        this.onRecordClickListener = onRecordClickListener;
    }

    /**
     * Finds the row's views once when it is inflated; the handlers set in onBindViewHolder are
     * attached to these fields.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View layoutRoot;
        TextView class_name_tv;
        ImageView delete_class_iv;
        TextView normal_tv;
        TextView random_tv;
        RelativeLayout add_student_rl;

        public ViewHolder(View v) {
            super(v);
            layoutRoot = v.findViewById(R.id.layout_content);
            class_name_tv = v.findViewById(R.id.class_name_tv);
            delete_class_iv = v.findViewById(R.id.delete_class_iv);
            normal_tv = v.findViewById(R.id.normal_tv);
            random_tv = v.findViewById(R.id.random_tv);
            add_student_rl = v.findViewById(R.id.add_student_rl);
        }
    }

    /**
     * Lets the owning screen decide what each action does; the adapter only passes the tapped
     * row's model and changes nothing itself.
     */
    public interface OnRecordClickListener {
        void onNormal(StudentClassModel model);

        void onRandom(StudentClassModel model);

        void deleteClass(StudentClassModel model);
    }

}
