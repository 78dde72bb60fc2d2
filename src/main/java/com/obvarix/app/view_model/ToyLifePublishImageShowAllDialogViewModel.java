/*
 * Runs a dialog that shows all picked images in a three-column grid that can be reordered by
 * dragging, and lets the user add more from the gallery. The adapter's list holds the images
 * followed by one extra final entry, so each title count subtracts one and new images are inserted
 * just before that entry. Picked files are queued and uploaded one at a time through
 * TencentOssClient. Each upload's callback, on success or failure, starts the next one, and the
 * wait dialog closes once the queue is empty.
 */
package com.obvarix.app.view_model;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.obvarix.app.Adapter.DrapSwipItemTouchHelperCallback;
import com.obvarix.app.Adapter.ToyLifePublishImageAdapter;
import com.obvarix.app.R;
import com.obvarix.app.api.utils.TencentOssClient;
import com.obvarix.app.utils.GlideEngine;
import com.obvarix.app.utils.SandboxUriToFileTransformEngine;
import com.obvarix.app.view.dialog.ToyLifePublishImageShowAllDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;

public class ToyLifePublishImageShowAllDialogViewModel implements ToyLifePublishImageAdapter.OnPublishImageListener{
    private ToyLifePublishImageShowAllDialog bindingView;
    private ToyLifePublishImageAdapter toyLifePublishImageAdapter;

    public ToyLifePublishImageShowAllDialogViewModel(ToyLifePublishImageShowAllDialog bindingView) {
        this.bindingView = bindingView;
        initView();
    }

    protected void initView() {
        // The count leaves out the list's final entry, so a list of 5 shows 4.
        bindingView.title.setText(String.format(Locale.getDefault(),"共%d张图片",bindingView.getData().size() -1));
        toyLifePublishImageAdapter = new ToyLifePublishImageAdapter(bindingView.requireContext());
        toyLifePublishImageAdapter.setShowAll(true);
        toyLifePublishImageAdapter.setBeanList(bindingView.getData(), -1);
        toyLifePublishImageAdapter.setOnPublishImageListener(this);
        bindingView.imageRecyclerView.setAdapter(toyLifePublishImageAdapter);

        GridLayoutManager manager = new GridLayoutManager(bindingView.requireContext(), 3);
        bindingView.imageRecyclerView.setLayoutManager(manager);
        // Drag moves and the end of a drag are forwarded to the adapter, which reorders its own
        // list.
        DrapSwipItemTouchHelperCallback callback = new DrapSwipItemTouchHelperCallback();
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        //把回调接口的实现关联到Callback中
        callback.setOnItemMoveCallback(new DrapSwipItemTouchHelperCallback.SimpleOnItemMoveCallback() {
            @Override
            public boolean onItemMove(int fromPosition, int toPosition) {
                return toyLifePublishImageAdapter.onItemMove(fromPosition, toPosition);
            }

            @Override
            public void onClearView(final RecyclerView.ViewHolder viewHolder) {
                super.onClearView(viewHolder);
                toyLifePublishImageAdapter.onClearView(viewHolder);
            }
        });
        // Attached after the move callback is set, so the first drag already reaches the adapter.
        helper.attachToRecyclerView(bindingView.imageRecyclerView);
    }

    public void onClick(View view){
        int id = view.getId();
        if(id == R.id.close){
            bindingView.dismiss();
        }
    }

    private void uploadImgList(Queue<LocalMedia> queue){
        // A null poll means the queue is empty, which ends the chain.
        LocalMedia poll = queue.poll();
        if(poll == null){
            //图片全部上传完成
            WaitDialog.dismiss();
            return;
        }
        TencentOssClient ossClient = new TencentOssClient();
        ossClient.uploadFile(bindingView.requireContext(), poll.getAvailablePath(), poll.getWidth(), poll.getHeight(), new TencentOssClient.OnUploadFileListener() {
            @Override
            public void onSuccess(CosXmlResult cosXmlResult) {
                GT.log("upload file："+cosXmlResult.accessUrl);
                // The list is changed, shown and the title recounted by posting them to the main
                // thread.
                bindingView.requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List beanList = toyLifePublishImageAdapter.getBeanList();
                        // Inserting at size() - 1 keeps the final entry last: with 4 images plus
                        // that entry, the new URL goes to index 4 and the title then reads 5.
                        beanList.add(beanList.size() - 1,cosXmlResult.accessUrl);
                        toyLifePublishImageAdapter.notifyDataSetChanged();
                        bindingView.title.setText(String.format(Locale.getDefault(),"共%d张图片",toyLifePublishImageAdapter.getBeanList().size() -1));
                    }
                });
                // The next upload starts right after the list update is posted, without waiting
                // for it to run.
                uploadImgList(queue);
            }

            @Override
            public void onFail() {
                // A failed file is skipped and the rest still upload, so the wait dialog still
                // closes at the end.
                uploadImgList(queue);
            }
        });
    }

    @Override
    public void onAddImage() {
        // A list size of 21 means 20 images plus the final entry, the cap enforced below.
        if(toyLifePublishImageAdapter.getBeanList().size() == 21){
            return;
        }
        PictureSelector.create(bindingView).openGallery(SelectMimeType.ofImage()).setSelectionMode(SelectModeConfig.MULTIPLE)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSandboxFileEngine(new SandboxUriToFileTransformEngine())
                .setMaxSelectNum(20 - toyLifePublishImageAdapter.getBeanList().size() + 1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Shown here and closed by uploadImgList once the queue runs empty; a
                        // cancelled pick never shows it.
                        WaitDialog.show(bindingView.requireActivity(),"");
                        GT.log("select file size:" + result.size());
                        Queue<LocalMedia> queue = new LinkedList<>();
                        //把图片放入队列中
                        for (int i = 0; i < result.size(); i++) {
                            queue.offer(result.get(i));
                        }
                        uploadImgList(queue);
                    }
                    @Override public void onCancel() {

                    }
                });
    }

    @Override
    public void onDelete() {
        //删除图片
        bindingView.title.setText(String.format(Locale.getDefault(),"共%d张图片",toyLifePublishImageAdapter.getBeanList().size() -1));
    }

    @Override
    public void onMore() {

    }
}
