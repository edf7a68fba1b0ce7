/*
 * RecyclerView adapter that shows MemberModel entries as rows of student number and name, using
 * the item_call_late layout. The list is held by reference and replaced whole through
 * setItemDataChange, which redraws every row. Binding sets only the two texts of each row; a
 * delete callback interface and its setter are declared alongside.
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

public class CallLateAdapter extends RecyclerView.Adapter<CallLateAdapter.ViewHolder> {


    private Context context;
    private List<MemberModel> memberModels;

    private OnRecordClickListener onRecordClickListener;

    public CallLateAdapter(Context context, List<MemberModel> memberModels) {
        this.context = context;
        this.memberModels = memberModels;
    }

    /**
     * Swaps in the given list reference without copying it and refreshes all rows; passing null
     * shows an empty list because getItemCount then returns 0.
     */
    public void setItemDataChange(List<MemberModel> memberModels) {
        this.memberModels = memberModels;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call_late, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry is skipped, so that row keeps the texts from its previous binding.
        if (memberModels == null || memberModels.get(position) == null) {
            return;
        }
        final MemberModel item = memberModels.get(position);
        // Labels are built by concatenation: an index of 7 shows as 学号：7, and the name gets the 姓名
        // prefix with no colon.
        holder.student_num_tv.setText("学号：" + item.getIndex());
        holder.student_name_tv.setText("姓名" + item.getName());

    }

    @Override
    public int getItemCount() {
        return memberModels == null ? 0 : memberModels.size();
    }

    public void setItemClickListener(OnRecordClickListener onRecordClickListener) {
        this.onRecordClickListener = onRecordClickListener;
    }

    /**
     * Finds its views once per inflated row, so later binds do not search the view tree again.
     */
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

    public interface OnRecordClickListener {
        void deleteStu(MemberModel model);
    }

}
