/*
 * Applies results to the evaluation screen on the main thread, choosing by message code: 5 closes
 * the screen, 1 fills it from the loaded notice, 2 shows the activity's message, and 406 shows the
 * message and then exits. For code 1 the screen either becomes editable for a new rating or is
 * shown read-only with the stored comment and score. Every value comes from fields already set on
 * the activity, so those must be assigned before the message is sent.
 */
package me.syrabex.view.model;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.model.main.entities.NoticeEvaluate;

import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;

class EvaluationHandler extends Handler {
    final EvaluationBusinessActivity activity;

    EvaluationHandler(EvaluationBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 5:
                activity.finish();
                break;

            case 1:
                // Without a notice the whole update is skipped and the views keep their current
                // contents.
                if (activity.notice != null) {//接口有数据
                    if (activity.notice.user != null) {
                        if (activity.notice.user.NickName != null) {
                            activity.nickNameText.setText(activity.notice.user.NickName);
                        }
                        // StartTime is unboxed with longValue, so it must be set whenever user is
                        // present. The date is formatted as yyyy-MM-dd.
                        activity.workTimeText.setText("工作时间：" + EvaluationBusinessActivity.parseTime("yyyy-MM-dd", activity.notice.StartTime.longValue()));
                        if (activity.notice.user.HeadImgSquare != null) {//头像
                            ImageLoader.getInstance().displayImage(activity.notice.user.HeadImgSquare, activity.headImage, activity.displayOptions);
                        }
                    }

                    //评分
                    if (activity.notice.noticeEvaluate == null) {
                        // No stored evaluation means the notice has not been rated yet. A fresh
                        // NoticeEvaluate is created to collect the new rating, and the comment
                        // box, the five stars and the submit button are all enabled.
                        activity.evaluatedLayout.setVisibility(View.GONE);
                        activity.evaluation = new NoticeEvaluate();

                        //添加评论
                        activity.commentEdit.setEnabled(true);
                        activity.star1.setClickable(true);
                        activity.star2.setClickable(true);
                        activity.star3.setClickable(true);
                        activity.star4.setClickable(true);
                        activity.star5.setClickable(true);
                        activity.evaluatedHint.setVisibility(View.GONE);
                        activity.submitButton.setVisibility(View.VISIBLE);//提交

                    } else {
                        // An existing evaluation makes the screen read-only. Submit is hidden and
                        // the comment box and stars stop accepting input, so the stored rating
                        // cannot be changed here.
                        activity.evaluatedLayout.setVisibility(View.VISIBLE);
                        activity.submitButton.setVisibility(View.GONE);
                        //评论
                        activity.commentEdit.setEnabled(false);
                        activity.star1.setClickable(false);
                        activity.star2.setClickable(false);
                        activity.star3.setClickable(false);
                        activity.star4.setClickable(false);
                        activity.star5.setClickable(false);
                        activity.evaluatedHint.setVisibility(View.VISIBLE);

                        //判断返回的值
                        if (activity.notice.noticeEvaluate.Comment != null) {
                            activity.commentEdit.setText(activity.notice.noticeEvaluate.Comment);
                        }
                        if (activity.notice.noticeEvaluate.Score != null) {

                            // A score of n fills stars 1 through n with the filled drawable and
                            // sets the matching label. For example, 3 fills star1 to star3 and
                            // shows "3分  一般". Stars above n are not reset here, and a score
                            // outside 1 to 5 changes neither the stars nor the label.
                            if (activity.notice.noticeEvaluate.Score == 1) {
                                activity.star1.setImageResource(R.drawable.start);
                                activity.scoreText.setText("1分  很糟");
                            } else if (activity.notice.noticeEvaluate.Score == 2) {
                                activity.star1.setImageResource(R.drawable.start);
                                activity.star2.setImageResource(R.drawable.start);
                                activity.scoreText.setText("2分  不好");
                            } else if (activity.notice.noticeEvaluate.Score == 3) {
                                activity.star1.setImageResource(R.drawable.start);
                                activity.star2.setImageResource(R.drawable.start);
                                activity.star3.setImageResource(R.drawable.start);
                                activity.scoreText.setText("3分  一般");
                            } else if (activity.notice.noticeEvaluate.Score == 4) {
                                activity.star1.setImageResource(R.drawable.start);
                                activity.star2.setImageResource(R.drawable.start);
                                activity.star3.setImageResource(R.drawable.start);
                                activity.star4.setImageResource(R.drawable.start);
                                activity.scoreText.setText("4分  满意");
                            } else if (activity.notice.noticeEvaluate.Score == 5) {
                                activity.star1.setImageResource(R.drawable.start);
                                activity.star2.setImageResource(R.drawable.start);
                                activity.star3.setImageResource(R.drawable.start);
                                activity.star4.setImageResource(R.drawable.start);
                                activity.star5.setImageResource(R.drawable.start);
                                activity.scoreText.setText("5分  很好");
                            }
                        } else {
                            // A missing score clears the label but leaves the star images as they
                            // are.
                            activity.scoreText.setText("");
                        }
                    }
                }

                break;

            case 2:
                // Codes 2 and 406 both show activity.message, so it must be set before either is
                // sent. Code 406 also leaves through exitActivity.
                AppUtils.showToastWithDefault("", activity.message);
                break;
            case 406:
                AppUtils.showToastWithDefault("", activity.message);
                activity.exitActivity(activity);
                break;

        }
        super.handleMessage(msg);
    }
}
