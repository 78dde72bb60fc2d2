/*
 * Binds each content block of a post editor: a mention-aware text field plus a horizontal,
 * drag-sortable strip of image URLs. Binding writes text edits straight back into the block's
 * bean, and the bean's image list is set to the list the strip's adapter holds, so both see one
 * list. Typing a hashtag or at-sign records the active editor in a shared field and starts a
 * picker activity, and the launcher callbacks registered in the constructor insert the chosen
 * topic or users into that editor. Picked gallery images upload one at a time, each URL appended
 * to its block and announced through the strip adapter looked up in a position map.
 */
package com.obvarix.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.gsls.gt.GT;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.obvarix.app.R;
import com.obvarix.app.api.utils.TencentOssClient;
import com.obvarix.app.model.entity.information.ContentBean;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.mtm.TopicBean;
import com.obvarix.app.model.entity.viewholder.AddInformationContentAdapterViewHolder;
import com.obvarix.app.utils.GlideEngine;
import com.obvarix.app.utils.SandboxUriToFileTransformEngine;
import com.obvarix.app.view.activity.SelectAtUserActivity;
import com.obvarix.app.view.activity.SelectTopicActivity;
import com.wt.mention.bean.MentionTopic;
import com.wt.mention.bean.MentionUser;
import com.wt.mention.edit.MentionEditText;
import com.wt.mention.edit.listener.EditDataListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.function.Consumer;

/**
 * The annotation names the item layout the framework inflates for each block.
 */
@GT.Annotations.GT_AnnotationAdapter(R.layout.item_add_information_content)
public class AddInformationContentAdapter extends GT.Adapters.AnnotationAdapter<ContentBean, AddInformationContentAdapterViewHolder> {
    /**
     * Editor that last asked for a mention; it is set just before a picker launches so the
     * launcher callback knows where to insert. All rows share it, so only the most recent request
     * is served.
     */
    private MentionEditText mentionEditText;

    /**
     * Strip adapter for each block position, replaced on every bind; upload callbacks use it to
     * tell the strip about a newly appended URL.
     */
    private HashMap<Integer, InformationPublishImageAdapter> adapterHashMap = new HashMap<>();

    /**
     * Starts the user picker, whose result carries a JSON array of users in the extra "data".
     */
    private ActivityResultLauncher callLauncher;

    /**
     * Starts the topic picker, whose result carries a serialized topic in the extra "data".
     */
    private ActivityResultLauncher topicLauncher;

    /**
     * The context must be a FragmentActivity. Both launchers are registered here, at construction,
     * because an activity only accepts registrations before it is started.
     */
    public AddInformationContentAdapter(Context context, List<ContentBean> beanList) {
        super(context, beanList);
        FragmentActivity activity = (FragmentActivity) context;
        // Each parsed user is inserted as a mention in list order; a cancelled result changes
        // nothing.
        callLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                String data = result.getData().getStringExtra("data");
                List<UserBean> userBeans = JSON.parseArray(data, UserBean.class);
                userBeans.forEach(new Consumer<UserBean>() {
                    @Override
                    public void accept(UserBean userBean) {
                        // 插入到所替代的位置
                        if (mentionEditText != null) { mentionEditText.insert(new MentionUser(userBean.getId(), userBean.getNickname())); }
                    }
                });
            }
        });
        // A single topic comes back and is inserted as a topic mention; a cancelled result changes
        // nothing.
        topicLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                TopicBean topicBean = (TopicBean) data.getSerializableExtra("data");
                // 插入到所替代的位置
                if (mentionEditText != null) { mentionEditText.insert(new MentionTopic(topicBean.getId(), topicBean.getTitle())); }
            }
        });
    }

    @Override protected AddInformationContentAdapterViewHolder onCreateViewHolder(View view) { return new AddInformationContentAdapterViewHolder(view); }

    /**
     * Called for every bind, including rebinds of recycled rows, so each listener and helper from
     * an earlier item is detached or replaced before the new ones are set.
     */
    @Override
    protected void initView(AddInformationContentAdapterViewHolder viewHolder, View itemView, int position, ContentBean itemBean, Context context) {
        super.initView(viewHolder, itemView, position, itemBean, context);
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At least one block always remains, so a delete on the last block is ignored. The
                // range from position to the end is marked changed so those rows rebind, because
                // the listeners captured their old position. Example: with 4 blocks, deleting at 1
                // leaves 3 and rebinds positions 1 and 2.
                if (getBeanList().size() > 1) {
                    getBeanList().remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, getBeanList().size() - position);
                }
            }
        });

        // The mention listener is cleared while the stored text is restored and set again
        // afterwards, so setText runs with no mention listener attached.
        viewHolder.contentEdit.setEditDataListener(null);
        Object watcher = viewHolder.contentEdit.getTag();
        if (watcher instanceof TextWatcher) { viewHolder.contentEdit.removeTextChangedListener((TextWatcher) watcher); }
        // A null content shows as an empty field.
        viewHolder.contentEdit.setText(itemBean.getContent() == null ? "" : itemBean.getContent());
        viewHolder.contentEdit.setEditDataListener(new EditDataListener() {
            @Override
            public void onCloseEdit() { GT.log("onCloseEdit"); }

            @Override
            public void onEditAddHashtag(int status) {
                GT.log(String.format(Locale.getDefault(), "onEditAddHashtag--%d", status));
                // This row's editor is remembered before launching, so the picked topic lands in
                // the field that asked.
                mentionEditText = viewHolder.contentEdit;
                topicLauncher.launch(new Intent(context, SelectTopicActivity.class));
            }

            @Override
            public void onEditAddAt(String content, int count, int status) {
                GT.log(String.format(Locale.getDefault(), "onEditAddAt--%s,%d,%d", content, count, status));
                // Same hand-off as for hashtags, so the chosen users go into this row's editor.
                mentionEditText = viewHolder.contentEdit;
                callLauncher.launch(new Intent(context, SelectAtUserActivity.class));
            }
        });
        TextWatcher contentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) { itemBean.setContent(editable.toString()); }
        };
        viewHolder.contentEdit.addTextChangedListener(contentWatcher);
        // Kept in the editor's tag, so a rebind can detach it before setText. Otherwise the new
        // text would be written into the previous item's bean.
        viewHolder.contentEdit.setTag(contentWatcher);

        // 最多 20 张图片
        if (itemBean.getImglist() != null && itemBean.getImglist().size() == 20) {
            viewHolder.addImage.setVisibility(View.GONE);
        } else {
            viewHolder.addImage.setVisibility(View.VISIBLE);
        }
        viewHolder.addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The max selection reads getImglist directly; by click time the bind below has
                // already set it to the strip's list, so it is not null.
                PictureSelector.create(getContext()).openGallery(SelectMimeType.ofImage()).setSelectionMode(1 + 1).setImageEngine(GlideEngine.createGlideEngine()).setSandboxFileEngine(new SandboxUriToFileTransformEngine()).setMaxSelectNum(20 - itemBean.getImglist().size()).forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // The wait dialog opens before any upload and is closed by uploadImgList
                        // once the queue is empty.
                        WaitDialog.show((FragmentActivity) getContext(), "");
                        GT.log("select file size:" + result.size());
                        Queue<LocalMedia> queue = new LinkedList<>();
                        for (int i = 0; i < result.size(); i++) { queue.offer(result.get(i)); }
                        // Results are queued in selection order, so the uploads, and the URLs they
                        // append, keep that order.
                        uploadImgList(queue, position);
                    }

                    @Override public void onCancel() {}
                });
            }
        });
        // 图片集合
        InformationPublishImageAdapter adapter = new InformationPublishImageAdapter(context, itemBean.getImglist() == null ? new ArrayList<>() : itemBean.getImglist());
        // The bean is pointed at the adapter's list, so reorders in the strip and appended uploads
        // both act on the bean's own list.
        itemBean.setImglist(adapter.getBeanList());
        // 拖拽排序图片
        DrapSwipItemTouchHelperCallback callback = new DrapSwipItemTouchHelperCallback();
        // Drag moves go to the strip adapter; returning true accepts every move.
        callback.setOnItemMoveCallback(new DrapSwipItemTouchHelperCallback.SimpleOnItemMoveCallback() {
            @Override
            public boolean onItemMove(int fromPosition, int toPosition) {
                adapter.onItemMove(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onClearView(RecyclerView.ViewHolder viewHolder) {
                adapter.onClearView(viewHolder);
            }
        });
        // Nested scrolling is turned off for the inner strip, so it does not pass scroll events to
        // the outer list.
        viewHolder.imageRecyclerView.setNestedScrollingEnabled(false);
        Object helperTag = viewHolder.imageRecyclerView.getTag();
        // A recycled row may still carry the helper from an earlier bind; detaching it first stops
        // two helpers from handling drags on the same strip.
        if (helperTag instanceof ItemTouchHelper) { ((ItemTouchHelper) helperTag).attachToRecyclerView(null); }
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(viewHolder.imageRecyclerView);
        // Kept in the tag so the next rebind can detach it.
        viewHolder.imageRecyclerView.setTag(itemTouchHelper);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        viewHolder.imageRecyclerView.setAdapter(adapter);
        viewHolder.imageRecyclerView.setLayoutManager(layoutManager);
        // Stored under this bind's position; uploads look the strip up through their block's
        // current index.
        adapterHashMap.put(position, adapter);
    }

    /** 依次上传队列中的图片，全部完成后关闭等待框 */
    private void uploadImgList(Queue<LocalMedia> queue, int position) {
        // Uploads run one at a time through this chain. An empty queue, or a block deleted
        // meanwhile, ends the chain and closes the wait dialog, even when nothing was selected.
        LocalMedia poll = queue.poll();
        // The position check relies on indexOfBean returning -1 for a removed block.
        if (poll == null || position < 0) {
            WaitDialog.dismiss();
            return;
        }
        // The block is taken before the upload starts, and the URL is appended to that block.
        ContentBean contentBean = getBeanList().get(position);
        // A new client is made for each file. Both callbacks call back into this method, so the
        // chain moves on after a success or a failure alike.
        TencentOssClient tencentOssClient = new TencentOssClient();
        tencentOssClient.uploadFile(getContext(), poll.getAvailablePath(), poll.getWidth(), poll.getHeight(), new TencentOssClient.OnUploadFileListener() {
            // A failed file is skipped, and the next upload starts with the block's fresh index.
            @Override public void onFail() { uploadImgList(queue, indexOfBean(contentBean)); }

            @Override
            public void onSuccess(CosXmlResult result) {
                GT.log("upload file：" + result.accessUrl);
                // A missing list is created before the append is posted.
                if (contentBean.getImglist() == null) { contentBean.setImglist(new ArrayList<>()); }
                ((FragmentActivity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list is the strip's own, so it is appended on the UI thread with the
                        // notification. It reports the new last index.
                        contentBean.getImglist().add(result.accessUrl);
                        // The strip is found through the block's current index, since blocks may
                        // have shifted. A removed block gives -1, which has no entry, so no
                        // notification is sent.
                        InformationPublishImageAdapter adapter = adapterHashMap.get(indexOfBean(contentBean));
                        if (adapter != null) { adapter.notifyItemInserted(contentBean.getImglist().size() - 1); }
                    }
                });
                // The next upload starts right after the append is posted, without waiting for it
                // to run. Re-indexing the block means a deletion made meanwhile ends the chain.
                uploadImgList(queue, indexOfBean(contentBean));
            }
        });
    }

    /** Current index of the given block, compared by identity, or -1 once it is removed. */
    private int indexOfBean(ContentBean bean) {
        List<ContentBean> beanList = getBeanList();
        for (int i = 0; i < beanList.size(); i++) {
            // Compared by identity rather than equals, so two blocks with equal content still
            // resolve to the right one.
            if (beanList.get(i) == bean) { return i; }
        }
        return -1;
    }
}
