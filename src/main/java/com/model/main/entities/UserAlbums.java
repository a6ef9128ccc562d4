/*
 * Holds one album item, a photo or a video, as the server describes it, and also drives the upload
 * of a new one. A photo goes up in one UploadManager call, and on success the server's copy of the
 * item is copied into the public fields. A video walks through stages kept in uploadState: init,
 * file upload, resume after a failed upload, and registration. Init, upload and resume each run on
 * a new thread that sets the next stage and calls upload() again. Every path sets AlbumsState,
 * calls the listener from initByVideo or initByPhoto when one is set, and dispatches an event so
 * screens can refresh.
 */
package com.model.main.entities;

import android.graphics.Bitmap;

import com.braroto.sdk.BraroToV1;

import java.io.File;
import java.io.Serializable;

import me.syrabex.api.AlbumManager;
import me.syrabex.api.UploadManager;
import me.syrabex.event.EventBus;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.data.LetvResponse;
import me.syrabex.data.UploadAlbumsResponse;
import me.syrabex.util.FileUtils;

public class UserAlbums extends BaseResponse implements Serializable{

    /**
     * Video stages for upload(), which has a branch for every value except LETV_FINISH; nothing in
     * this class assigns LETV_FINISH.
     */
    enum UploadState {
        LETV_INIT,//初始
        LETV_UPLOAD_INITINT,//上传初始化
        LETV_UPLOADING,//上传中
        LETV_RESUME,//上传续传初始化
        LETV_FINISH,//上传完成
        LETV_CREATE_SET,//创建专辑
    }

    /**
     * upload() assigns upload, fail and finish directly; the other values arrive only from server
     * replies.
     */
    public enum State {
        upload,//上传
        convert,//转码
        finish,//完成
        refuse,//拒绝
        remove,//删除
        fail,//上传失败
    }
    /**
     * initByVideo fixes this to credit_video, while a photo upload takes whatever type the server
     * reports back.
     */
    public enum Type {
        credit,//征信
        rular,//常规
        photo,//常规照片
        video,//常规视频
        rular_photo,//常规照片
        rular_video,//常规视频
        credit_photo,//征信照片
        credit_video,//征信视频
        model_card
    }

    /**
     * Type of ViewerIdentity; nothing in this class sets it.
     */
    public enum Identity {
        guest,//游客
        business,//商户
        model,//模特
        fans,//粉丝
        selfprivate,//自己
    }

    public Long ID;//编号
    public Long UserID;//作者
    public Type AlbumsType;//专辑类型:征信 rular 常规
    public String Name;//名称
    public String Des;//描述
    public Long CreateTime;//创建时间
    public String Mime;//mime
    public String URL;//url
    public String SrcUrl;//原图地址
    public String SmallUrl;//小图地址
    /**
     * Starts as finish, and each upload path switches it to upload before any request is sent.
     */
    public State AlbumsState = State.finish;//状态
    public Long LeID;
    public String LeVU;
    public Long SetRef;//引用
    public Integer Width;
    public Integer Height;
    public Integer Lock;
    public String Password;

    /**
     * Set by initByVideo or initByPhoto; every result path checks it for null, so uploading
     * without a listener still works and only the event is dispatched.
     */
    UploadListener listener;

    public interface UploadListener {
        void onSuccess();
        void onFail();
    }

    //uplookets start
    public File photoFile;
    public File videoFile;
    public Bitmap smallImage;
    public boolean hasCal = false;

    /**
     * Filled by the init call and partly refreshed by resume; upload_url and token feed the later
     * stages, and video_id with video_unique identify the video at registration.
     */
    String progress_url;
    String upload_url;
    String token;
    long video_id;
    String video_unique;
    int upload_size;
    /**
     * Keeps its value between upload() calls, so after a failed file upload it holds LETV_RESUME
     * and the next call resumes rather than starting over.
     */
    UploadState uploadState = UploadState.LETV_INIT;
    public boolean isSelected = false;
    //uplookets end

    public Identity ViewerIdentity;//身份

    /**
     * Marks the item as uploading and as credit_video before any request; uploadState is left at
     * its current value.
     */
    public void initByVideo(File video, UploadListener listener) {
        AlbumsState = State.upload;
        AlbumsType = Type.credit_video;
        videoFile = video;
        this.listener = listener;
    }

    /**
     * Stores only the file and listener; state and type are set when upload() runs and when the
     * server replies.
     */
    public void initByPhoto(File photo, UploadListener listener){
        photoFile = photo;
        this.listener = listener;

    }

    /**
     * Returns at once, with results reported through the listener and the event bus. For a video,
     * each call performs only the stage in uploadState, and the stage then advances itself, e.g.
     * LETV_INIT leads to init, LETV_UPLOADING leads to the file upload, and LETV_CREATE_SET leads
     * to registration.
     */
    public void upload() {
        if (photoFile != null) {
            AlbumsState = State.upload;
            byte[] buff = FileUtils.readFileBytes(photoFile);
            // The MIME type comes from the file name, not its content: "IMG.JPEG" lowercases to
            // "img.jpeg" and gives image/jpg, "png" is checked first so "a_png.jpg" gives
            // image/png, and a name with none of these sends null.
            String mime = photoFile.getName().toLowerCase();
            if (mime.contains("png")) {
                mime = "image/png";
            } else if (mime.contains("jpg") || mime.contains("jpeg")) {
                mime = "image/jpg";
            } else {
                mime = null;
            }
            UploadManager.getInstance().uploadCreditPic(buff, mime, true, new TaskCallback() {
                @Override
                public void onTaskResult(int statusCode, BaseResponse baseResponse) {
                    // Success is judged by the status field of the reply, not by statusCode; on
                    // 200 the server's values, including ID, replace the local ones, which is what
                    // lets remove() work later.
                    UploadAlbumsResponse response = (UploadAlbumsResponse) baseResponse;
                    if (response.status == 200) {
                        AlbumsType = response.body.AlbumsType;
                        ID = response.body.ID;
                        AlbumsState = response.body.AlbumsState;
                        UserID = response.body.UserID;
                        Name = response.body.Name;
                        Des = response.body.Des;
                        CreateTime = response.body.CreateTime;
                        Mime = response.body.Mime;
                        URL = response.body.URL;
                        SmallUrl = response.body.SmallUrl;
                        SrcUrl = response.body.SrcUrl;
                        LeID = response.body.LeID;
                        LeVU = response.body.LeVU;
                        if (listener != null) {
                            listener.onSuccess();
                        }
                        // The photo path signals the albumsset upload event, while every video
                        // path below signals the formalphoto one.
                        EventBus.getInstance().dispatch("com.model.albumsset.upload", null, null);
                    } else {
                        AlbumsState = State.fail;
                        if (listener != null) {
                            listener.onFail();
                        }
                        EventBus.getInstance().dispatch("com.model.albumsset.upload", null, null);
                    }
                }
            });
        }
        // Built on every call, whether or not a video is set; the worker threads capture it
        // through this final local.
        final BraroToV1 braroTo = new BraroToV1("YOUR_LETV_USER_UNIQUE", "YOUR_LETV_SECRET_KEY");
        if (videoFile != null) {
            AlbumsState = State.upload;
            // Init and LETV_UPLOAD_INITINT share this branch, which requests a new upload for the
            // file's name.
            if (uploadState == UploadState.LETV_INIT || uploadState == UploadState.LETV_UPLOAD_INITINT) {
                //开始初始化
                new Thread() {
                    public void run() {
                        try {
                            String response = braroTo.videoUploadInit(videoFile.getName());
                            LetvResponse resp = LetvResponse.toObject(response,LetvResponse.class);
                            // Code 0 means success: the returned ids, URLs and token are kept and
                            // the stage moves to LETV_UPLOADING before upload() runs again on this
                            // worker thread.
                            if (resp.code==0)
                            {
                                video_id = resp.data.video_id;
                                video_unique = resp.data.video_unique;
                                upload_url = resp.data.upload_url;
                                progress_url = resp.data.progress_url;
                                token = resp.data.token;
                                uploadState = UploadState.LETV_UPLOADING;
                                upload();
                            }else{
                                AlbumsState = UserAlbums.State.fail;
                                if (listener != null) {
                                    listener.onFail();
                                }
                                EventBus.getInstance().dispatch("com.model.formalphoto.upload", null, null);
                            }
                        } catch (Exception ex) {
                            AlbumsState = UserAlbums.State.fail;
                            if (listener != null) {
                                listener.onFail();
                            }
                            EventBus.getInstance().dispatch("com.model.formalphoto.upload", null, null);
                        }
                    }
                }.start();
            }
            else if (uploadState == UploadState.LETV_UPLOADING) {
                //上传视频文件，失败时转为续传
                new Thread() {
                    public void run() {
                        try {
                            // Sends the file to the URL from the init or resume step; a null or
                            // empty reply counts as a failure.
                            String response = braroTo.doUploadFile(videoFile, upload_url);
                            LetvResponse resp = null;
                            if (response != null && response.length() > 0) {
                                resp = LetvResponse.toObject(response, LetvResponse.class);
                            }
                            if (resp != null && resp.code == 0) {
                                uploadState = UploadState.LETV_CREATE_SET;
                                upload();
                            } else {
                                AlbumsState = UserAlbums.State.fail;
                                // Failure moves to LETV_RESUME, so the next upload() asks the
                                // server to resume with the saved token instead of creating a new
                                // video.
                                uploadState = UploadState.LETV_RESUME;
                                if (listener != null) {
                                    listener.onFail();
                                }
                                EventBus.getInstance().dispatch("com.model.formalphoto.upload", null, null);
                            }
                        } catch (Exception ex) {
                            AlbumsState = UserAlbums.State.fail;
                            uploadState = UploadState.LETV_RESUME;
                            if (listener != null) {
                                listener.onFail();
                            }
                            EventBus.getInstance().dispatch("com.model.formalphoto.upload", null, null);
                        }
                    }
                }.start();
            }
            else if (uploadState == UploadState.LETV_RESUME) {
                new Thread() {
                    public void run() {
                        try {
                            // Resume uses the token from init; on success it replaces the upload
                            // URL, records upload_size and returns to LETV_UPLOADING, while on
                            // failure the stage stays LETV_RESUME so a later call retries the
                            // resume.
                            String response = braroTo.videoUploadResume(token);
                            LetvResponse resp = LetvResponse.toObject(response, LetvResponse.class);
                            if (resp.code == 0) {
                                upload_url = resp.data.upload_url;
                                progress_url = resp.data.progress_url;
                                upload_size = resp.data.upload_size;
                                uploadState = UploadState.LETV_UPLOADING;
                                upload();
                            } else {
                                AlbumsState = UserAlbums.State.fail;
                                if (listener != null) {
                                    listener.onFail();
                                }
                                EventBus.getInstance().dispatch("com.model.formalphoto.upload", null, null);
                            }
                        } catch (Exception ex) {
                            AlbumsState = UserAlbums.State.fail;
                            if (listener != null) {
                                listener.onFail();
                            }
                            EventBus.getInstance().dispatch("com.model.formalphoto.upload", null, null);
                        }
                    }
                }.start();
                //反馈到主页面中 //初始化值的设置
                AlbumsState = State.upload;
                EventBus.getInstance().dispatch("com.model.formalphoto.upload", null, null);
            }
            else if (uploadState == UploadState.LETV_CREATE_SET) {
                //调用上传接口
                UploadManager.getInstance().uploadCreditVideo(video_id,
                        video_unique, new TaskCallback() {
                            @Override
                            public void onTaskResult(int statusCode, BaseResponse baseResponse) {
                                UploadAlbumsResponse response = (UploadAlbumsResponse) baseResponse;
                                if (response.status == 200) {
                                    // Overwritten on the next lines by the state the server
                                    // returns.
                                    AlbumsState = State.finish;
                                    // 返回专辑对应的信息
                                    ID = response.body.ID;
                                    AlbumsState = response.body.AlbumsState;
                                    UserID = response.body.UserID;
                                    CreateTime = response.body.CreateTime;
                                    if (listener != null) {
                                        listener.onSuccess();
                                    }
                                    EventBus.getInstance().dispatch("com.model.formalphoto.upload", null, null);
                                } else {
                                    AlbumsState = State.fail;
                                    if (listener != null) {
                                        listener.onFail();
                                    }
                                    EventBus.getInstance().dispatch("com.model.formalphoto.upload", null, null);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Sends a delete only when an ID exists, that is after a successful upload or when the item
     * came from the server; otherwise the callback is never called.
     */
    public void remove(TaskCallback callback) {
        if (ID != null) {
            AlbumManager.getInstance().deleteAlbums(ID, callback);
        }
    }

    /**
     * A fixed value keeps serialized instances readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
}
