/*
 * RecyclerView adapter for the members of a class, inflating item_class_content rows that show
 * each MemberModel's index and name plus a delete icon. The list is held by reference and swapped
 * whole by setItemDataChange. A tap on a row's delete icon passes that row's model to the
 * OnRecordClickListener. That listener must therefore be set through setItemClickListener before
 * rows can be tapped.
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
import com.vellarix.callclassmjb.model.MemberModel;

import java.util.List;

public class ClassContentAdapter extends RecyclerView.Adapter<ClassContentAdapter.ViewHolder> {


    private Context context;
    private List<MemberModel> memberModels;

    private OnRecordClickListener onRecordClickListener;

    public ClassContentAdapter(Context context, List<MemberModel> memberModels) {
        this.context = context;
        this.memberModels = memberModels;
    }

    /**
     * Swaps the list reference and refreshes every row; null yields zero rows.
     */
    public void setItemDataChange(List<MemberModel> memberModels) {
        this.memberModels = memberModels;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_content, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (memberModels == null || memberModels.get(position) == null) {
            return;
        }
        final MemberModel item = memberModels.get(position);
        // Unlike CallLateAdapter, the index and name are shown without label prefixes.
        holder.student_num_tv.setText(item.getIndex());
        holder.student_name_tv.setText(item.getName());
        // A new listener is set on each bind and captures this row's item, so a recycled holder
        // acts on the model it currently shows.
        holder.delete_stu_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRecordClickListener.deleteStu(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return memberModels == null ? 0 : memberModels.size();
    }

    public void setItemClickListener(OnRecordClickListener onRecordClickListener) {
        this.onRecordClickListener = onRecordClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View layoutRoot;
        TextView student_num_tv;
        TextView student_name_tv;
        ImageView delete_stu_iv;

        public ViewHolder(View v) {
            super(v);
            layoutRoot = v.findViewById(R.id.layout_content);
            student_num_tv = v.findViewById(R.id.student_num_tv);
            student_name_tv = v.findViewById(R.id.student_name_tv);
            delete_stu_iv = v.findViewById(R.id.delete_stu_iv);
        }
    }

    /**
     * Receives the model whose delete icon was tapped; the adapter does not change its own list in
     * response.
     */
    public interface OnRecordClickListener {
        void deleteStu(MemberModel model);
    }

}
