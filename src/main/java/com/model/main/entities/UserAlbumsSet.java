/*
 * Represents a post made of album items or one video, with text, like and comment counts and
 * lists, and uploads a new one. Photos go up with Content in a single uploadAlbumsSet call. A
 * video walks the same init, upload, resume and register stages as UserAlbums, each worker thread
 * calling upload() again to advance, and is finally registered with the post text through
 * uploadMyVideo. On success the whole post is replaced from the server's reply. Every outcome sets
 * SetState, calls the listener when one is set and dispatches the albumsset upload event.
 */
package com.model.main.entities;

import android.graphics.Bitmap;

import com.braroto.sdk.BraroToV1;
import com.model.main.data.common.UploadAlbumsSetResponse;
import com.model.main.data.common.UploadVideoResponse;

import java.io.File;
import java.util.List;

import me.syrabex.api.AlbumManager;
import me.syrabex.api.UploadManager;
import me.syrabex.event.EventBus;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.data.LetvResponse;

public class UserAlbumsSet extends BaseResponse{

    /**
     * Keeps its value between upload() calls, so after a failed file upload the next call resumes
     * with the saved token.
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
     * upload() assigns upload, fail and finish itself; the other values come only from server
     * replies.
     */
    public enum State {
        upload,//上传
        convert,//转码
        convertfail,//转码失败
        finish,//完成
        refuse,//拒绝
        remove,//删除
        fail,//上传失败
        cancel,//取消
    }

    /**
     * One of the two methods is called when an upload attempt ends; for video stages the call
     * comes from a worker thread.
     */
    public interface UploadListener {
        void onSuccess();
        void onFail();
    }

    public Long ID;//编号
    public Long UserID;//作者
    public String HeadImg;
    public String Content;//内容
    public Long CreateTime;//创建时间
    public Long FavNum;//点赞数量
    public Long CommentNum;//评论数量
    public Integer IsFav;//是否赞
    public Integer IsComment;//是否已评论
    /**
     * Replaced as a whole from the server reply after a successful upload.
     */
    public List<UserAlbums> Albums;
    public List<UserAlbumsFav> Favs;
    public List<UserAlbumsComment> Comments;
    /**
     * Starts as finish; upload() switches it to upload on every call.
     */
    public State SetState = State.finish;//状态
    //上传过程中的回调
    UploadListener listener;
    //uplookets start
    public File[] photoFiles;
    public  File videoFile;

    public Bitmap smallImage;
    /**
     * Filled by the init call and partly refreshed by resume; upload_url and token feed later
     * stages, and video_id with video_unique identify the video at registration.
     */
    String progress_url;
    String upload_url;
    String token;
    long video_id;
    String video_unique;
    int upload_size;
    UploadState uploadState = UploadState.LETV_INIT;
    //uplookets end

    public void initByVideo(String content, File video, UploadListener listener) {
        // Leaves SetState alone, since upload() sets it.
        Content=content;
        videoFile = video;
        this.listener=listener;
    }

    /**
     * Stores the post text, photos and listener; nothing is sent until upload().
     */
    public void initByPhotos(String content, File[] photos, UploadListener listener){
        Content=content;
        photoFiles = photos;
        this.listener=listener;
    }

    /**
     * Sets SetState to upload on every call, including the re-entrant calls that advance the video
     * stages, then sends the photos or runs the current video stage; results arrive
     * asynchronously.
     */
    public void upload(){
        SetState = State.upload;
        final BraroToV1 braroTo = new BraroToV1("YOUR_LETV_USER_UNIQUE", "YOUR_LETV_SECRET_KEY");
        if (photoFiles!=null)
        {
            // Dispatched before the request so views show the uploading state at once.
            EventBus.getInstance().dispatch("com.model.albumsset.upload", null, null);
            UploadManager.getInstance().uploadAlbumsSet(photoFiles,Content, new TaskCallback() {
                @Override
                public void onTaskResult(int statusCode, BaseResponse baseResponse) {
                    // A non-200 HTTP code also dispatches a network-error event, and the reply is
                    // cast and read only when the code is 200.
                    if (statusCode!=200)
                    {
                        SetState = State.fail;
                        if (listener != null) {
                            listener.onFail();
                        }
                        EventBus.getInstance().dispatch("me.syrabex.event.neterror", null, null);
                    }
                    else{
                        UploadAlbumsSetResponse response = (UploadAlbumsSetResponse)baseResponse;
                        // A 200 HTTP reply can still carry a failing status in its body, which is
                        // also treated as a failure.
                        if (response.status == 200) {
                            // Replaced at once by the server's own state; the whole post,
                            // including Albums, Favs and Comments, is taken from the reply.
                            SetState = State.finish;
                            ID = response.body.ID;
                            SetState = response.body.SetState;
                            UserID = response.body.UserID;
                            Content  = response.body.Content;
                            CreateTime = response.body.CreateTime;
                            FavNum = response.body.FavNum;
                            CommentNum = response.body.CommentNum;
                            IsFav = response.body.IsFav;
                            IsComment = response.body.IsComment;
                            Albums = response.body.Albums;
                            Favs = response.body.Favs;
                            Comments = response.body.Comments;

                            if (listener != null) {
                                listener.onSuccess();
                            }
                        } else {
                            SetState = State.fail;
                            if (listener != null) {
                                listener.onFail();
                            }
                        }
                    }

                    // Runs after every outcome of the photo upload, once the result has been
                    // stored.
                    EventBus.getInstance().dispatch("com.model.albumsset.upload", null, null);
                }
            });
        }
        else  if (videoFile!=null){
            // Requests a new upload for the file's name; on code 0 it keeps the ids, URLs and
            // token and moves to LETV_UPLOADING.
            if (uploadState == UploadState.LETV_INIT || uploadState == UploadState.LETV_UPLOAD_INITINT) {
                //开始初始化
                new Thread() {
                    public void run() {
                        try {
                            String response = braroTo.videoUploadInit(videoFile.getName());
                            LetvResponse resp = LetvResponse.toObject(response,LetvResponse.class);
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
                                SetState = UserAlbumsSet.State.fail;
                                if (listener != null) {
                                    listener.onFail();
                                }
                                EventBus.getInstance().dispatch("com.model.albumsset.upload", null, null);
                            }
                        } catch (Exception ex) {
                            SetState = UserAlbumsSet.State.fail;
                            if (listener != null) {
                                listener.onFail();
                            }
                            EventBus.getInstance().dispatch("com.model.albumsset.upload", null, null);
                        }
                    }
                }.start();
            }
            else if (uploadState == UploadState.LETV_UPLOADING) {
                //上传视频文件，失败时转为续传
                new Thread() {
                    public void run() {
                        try {
                            // A null or empty reply counts as a failed upload.
                            String response = braroTo.doUploadFile(videoFile, upload_url);
                            LetvResponse resp = null;
                            if (response != null && response.length() > 0) {
                                resp = LetvResponse.toObject(response, LetvResponse.class);
                            }
                            if (resp != null && resp.code == 0) {
                                uploadState = UploadState.LETV_CREATE_SET;
                                upload();
                            } else {
                                SetState = UserAlbumsSet.State.fail;
                                // Failure moves to LETV_RESUME so the next upload() resumes
                                // instead of starting a new video.
                                uploadState = UploadState.LETV_RESUME;
                                if (listener != null) {
                                    listener.onFail();
                                }
                                EventBus.getInstance().dispatch("com.model.albumsset.upload", null, null);
                            }
                        } catch (Exception ex) {
                            SetState = UserAlbumsSet.State.fail;
                            uploadState = UploadState.LETV_RESUME;
                            if (listener != null) {
                                listener.onFail();
                            }
                            EventBus.getInstance().dispatch("com.model.albumsset.upload", null, null);
                        }
                    }
                }.start();
            }
            else if (uploadState == UploadState.LETV_RESUME) {
                new Thread() {
                    public void run() {
                        try {
                            // On success this takes the new upload URL and goes back to
                            // LETV_UPLOADING; on failure the stage stays LETV_RESUME for a later
                            // retry.
                            String response = braroTo.videoUploadResume(token);
                            LetvResponse resp = LetvResponse.toObject(response, LetvResponse.class);
                            if (resp.code == 0) {
                                upload_url = resp.data.upload_url;
                                progress_url = resp.data.progress_url;
                                upload_size = resp.data.upload_size;
                                uploadState = UploadState.LETV_UPLOADING;
                                upload();
                            } else {
                                SetState = UserAlbumsSet.State.fail;
                                if (listener != null) {
                                    listener.onFail();
                                }
                                EventBus.getInstance().dispatch("com.model.albumsset.upload", null, null);
                            }
                        } catch (Exception ex) {
                            SetState = UserAlbumsSet.State.fail;
                            if (listener != null) {
                                listener.onFail();
                            }
                            EventBus.getInstance().dispatch("com.model.albumsset.upload", null, null);
                        }
                    }
                }.start();
                //反馈到主页面中 //初始化值的设置
                SetState = State.upload;
                EventBus.getInstance().dispatch("com.model.albumsset.upload", null, null);
            }
            else if (uploadState == UploadState.LETV_CREATE_SET) {
                //调用上传接口
                UploadManager.getInstance().uploadMyVideo(Content,video_id,
                        video_unique, new TaskCallback() {
                            @Override
                            public void onTaskResult(int statusCode, BaseResponse baseResponse) {
                                UploadVideoResponse response = (UploadVideoResponse)baseResponse;
                                // As with photos, success is read from the body's status and the
                                // whole post is copied from the reply.
                                if (response.status == 200) {
                                    SetState = State.finish;
                                    ID = response.body.ID;
                                    SetState = response.body.SetState;
                                    UserID = response.body.UserID;
                                    Content  = response.body.Content;
                                    CreateTime = response.body.CreateTime;
                                    FavNum = response.body.FavNum;
                                    CommentNum = response.body.CommentNum;
                                    IsFav = response.body.IsFav;
                                    IsComment = response.body.IsComment;
                                    Albums = response.body.Albums;
                                    Favs = response.body.Favs;
                                    Comments = response.body.Comments;
                                    if (listener != null) {
                                        listener.onSuccess();
                                    }
                                    EventBus.getInstance().dispatch("com.model.albumsset.upload", null, null);
                                } else {
                                    SetState = State.fail;
                                    if (listener != null) {
                                        listener.onFail();
                                    }
                                    EventBus.getInstance().dispatch("com.model.albumsset.upload", null, null);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Deletes the whole set by ID; with no ID nothing is sent and the callback is not called.
     */
    public void remove(TaskCallback callback) {
        if (ID != null) {
            AlbumManager.getInstance().deleteAlbumsSet(ID, callback);
        }
    }
}
