/*
 * Lists task orders in a RecyclerView for one tab; every row's button shows the same label, and
 * what a click does depends on the tab's task state. In state 0 a click posts a grab request over
 * HTTP with the order id and the current operator id, and a loading dialog stays open until the
 * Handler receives the result message. In other states a click opens TaskCoA with the order
 * serialized as JSON. Network callbacks report through HandlerUtils messages, so the dialog and
 * popup work run on the handler's looper.
 */
package com.obsator.apkpark;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.zendatix.http.callback.JsonCallBack;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.apache.commons.lang3.StringUtils;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.ViewHolder> {
    private final List<TaskOrderVO> list;
    private final Context context;
    private final int taskState;
    private final String fragmentButtonText;

    /**
     * The list reference is kept as given, so refresh and the caller's own changes act on the same
     * list.
     */
    public TaskAdapter(Context _context, int _taskState, String _fragmentButtonText, @NonNull List<TaskOrderVO> _list) {
        context = _context;
        taskState = _taskState;
        fragmentButtonText = _fragmentButtonText;
        list = _list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task, parent, false);
        ViewHolder viewHolder = new ViewHolder(root);

        // 给按钮设置监听器
        viewHolder.task_grab.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind time, and clicks are
            // ignored while the holder has no adapter position, for example during a pending
            // update.
            int adapterPosition = viewHolder.getAbsoluteAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            TaskOrderVO taskOrderVO = list.get(adapterPosition);
            if (taskState == 0)
                grabTask(taskOrderVO.getId());
            else {
                Intent intent = new Intent(context, TaskCoA.class);
                // The detail screen receives the whole order as JSON under the "data" key.
                intent.putExtra("data", JSON.toJSONString(taskOrderVO));
                context.startActivity(intent);
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull TaskAdapter.ViewHolder holder, int position) {
        TaskOrderVO vo = list.get(position);
        holder.task_type.setText(vo.getTaskType());
        holder.task_memo.setText(vo.getMemo());
        holder.task_time.setText(vo.getCreateTime());
        holder.task_park.setText(vo.getParkName());
        // Every row gets the tab's label, so the button text does not vary within one list.
        holder.task_grab.setText(fragmentButtonText);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Contents are replaced in place and all rows are redrawn with notifyDataSetChanged.
     */
    public void refresh(List<TaskOrderVO> _list) {
        if (list != null) {
            list.clear();
            list.addAll(_list);
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the dialog of the latest grab so the handler can close it once the result arrives.
     */
    private ZLoadingDialog loadDialog;

    private void grabTask(Integer taskOrderId) {
        loadDialog = CommonUtils.createLoadDialog(context);

        Map<String, String> defaultHeaders = HttpUtils.getDefaultHeaders();
        // onSuccess leaves the dialog open and only posts a message, and the handler closes it for
        // the success and fail codes; onFailure closes it directly before posting.
        QOkHttp.post(GlobalInfo.BASE_URL + "/gateway/company/app/task/grabTask").addHeaders(defaultHeaders)
                .addParams("taskOrderId", String.valueOf(taskOrderId))
                .addParams("operatorId", String.valueOf(GlobalInfo.operatorId))
                .execute(new JsonCallBack<Result<Void>>() {
                    @Override
                    public void onSuccess(Call call, Result<Void> response) {
                        if (CommonUtils.isNotSuccess(response))
                            HandlerUtils.sendToastFailMessage(handler, "派单处理", response);
                        else
                            HandlerUtils.sendToastSuccessMessage(handler, "派单处理", "抢单成功");
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        CommonUtils.dismissDialogZ(loadDialog);
                        HandlerUtils.sendToastNetErrorMessage(handler, "派单处理");
                    }
                });
    }

    /**
     * 4000 closes the loading dialog and shows the success popup. 4001 closes it and shows the
     * payload as a toast when it is not blank. Other codes are ignored.
     */
    private final Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // A missing payload becomes "", so a failure without text just closes the dialog
            // silently.
            String data = msg.getData().getString("data", "");
            switch (msg.what) {
                case HandlerUtils.WHAT_TOAST_SUCCESS: {
                    CommonUtils.dismissDialogZ(loadDialog); // 处理结束后关闭加载的dialog对话框
                    // The popup hides its cancel button and has no listeners, so confirming only
                    // closes it.
                    new XPopup.Builder(context).asConfirm("派单任务", "恭喜您，抢单成功！", null, "确定", null, null, true).show();

                    break;
                }
                case HandlerUtils.WHAT_TOAST_FAIL: {
                    CommonUtils.dismissDialogZ(loadDialog);
                    if (StringUtils.isNoneBlank(data))
                        ToastUtils.show(data);
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Finds each row's views once per holder, so binding only has to set text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView task_type;
        TextView task_memo;
        TextView task_time;
        TextView task_park;
        Button task_grab;

        public ViewHolder(View view) {
            super(view);
            task_type = view.findViewById(R.id.task_type);
            task_memo = view.findViewById(R.id.task_memo);
            task_time = view.findViewById(R.id.task_time);
            task_park = view.findViewById(R.id.task_park);
            task_grab = view.findViewById(R.id.task_grab);
        }
    }
}
