/*
 * Merges a fetched message list into the shared email list. Entries with an existing ID are
 * replaced in place, and new ones are inserted by creation time. Each new message tied to a known
 * notice triggers a notice update check through the API that matches the user's role. After
 * merging it broadcasts the new-message event with the response JSON and saves the user cache.
 * Network failures show an error instead.
 */
package me.syrabex.api;

import com.model.main.data.user.GetMyEmailListResponse;
import com.model.main.entities.Notice;
import com.model.main.entities.UserEmail;

import me.syrabex.event.EventBus;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.util.AppUtils;

class EmailListCallback implements TaskCallback {

    private final AppState appState;

    EmailListCallback(AppState appState) {
        this.appState = appState;
    }

    @Override
    public void onTaskResult(int status, BaseResponse data) {
        // Runs on every call, before the outcome is checked.
        AppUtils.reset();
        if (status == 200 && data != null) {
            GetMyEmailListResponse res = (GetMyEmailListResponse) data;
            // An empty or failed reply changes nothing, sends no event and saves nothing.
            if (res.status == 200 && res.body.size() > 0) {
                for (UserEmail email : res.body) {
                    boolean newFile = true;
                    for (UserEmail old : appState.emails) {
                        if (email.ID.longValue() == old.ID.longValue()) {
                            appState.emails.set(appState.emails.indexOf(old), email);
                            newFile = false;
                            break;
                        }
                    }

                    if (newFile) {
                        // insert before the first older entry so the list stays newest first
                        int m = 0;
                        for (UserEmail em : appState.emails) {
                            if (email.CreateTime > em.CreateTime) {
                                appState.emails.add(m, email);
                                break;
                            }
                            ++m;
                        }
                        // If no older entry was found, the message is appended at the end. For
                        // example, with stored times 300 and 200 and a new time of 100, the loop
                        // never inserts and the message lands last.
                        if (!appState.emails.contains(email)) {
                            appState.emails.add(email);
                        }

                        Notice notice = appState.findNoticeById(email.NoticeID.longValue());
                        if (notice != null) {
                            // Roles other than model, business or fans trigger no update check.
                            if (appState.currentUser.Role.equals("model")) {
                                SyrabexApi.getInstance().checkNoticeUpdate(notice.NoticeID.longValue(), notice.Anchor.longValue(), appState.noticeCallback);
                            } else if (appState.currentUser.Role.equals("business") || appState.currentUser.Role.equals("fans")) {
                                BusinessApi.getInstance().checkNoticeUpdate(notice.NoticeID.longValue(), notice.Anchor.longValue(), appState.noticeCallback);
                            }
                        }
                    }
                }

                EventBus.getInstance().dispatch("com.model.user.newmsg", String.valueOf(res.status), data.toJson());
                appState.saveUserCache();
            }
        } else {
            AppUtils.showNetworkError();
        }
    }
}
