/*
 * Renders contact-notification messages in a chat as centred text rows, with no portrait and no
 * progress indicator. The kit calls newView to inflate a row and attach a ViewHolder, then
 * bindView to fill it in; getContentSummary supplies the conversation-list preview. A long press
 * looks up a display name for the conversation and opens a one-item delete dialog, whose choice
 * goes to DeleteMessageDialogListener. Plain taps do nothing.
 */
package me.syrabex.view;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.ConversationKey;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.ArraysDialogFragment;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.PublicServiceInfo;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ContactNotificationMessage;

import me.syrabex.model_client.R;

/**
 * The annotation registers this provider for ContactNotificationMessage and sets the layout flags
 * the kit reads: no progress indicator, no portrait, centred horizontally.
 */
@ProviderTag(messageContent = ContactNotificationMessage.class, showProgress = false, showPortrait = false, centerInHorizontal = true)
public class ContactNotificationProvider extends IContainerItemProvider.MessageProvider<ContactNotificationMessage>
{

    @Override
    public void bindView(View v, int position, ContactNotificationMessage data, UIMessage message)
    {
        bindMessage(v, position, data, message);

    }

    @Override
    public Spannable getContentSummary(ContactNotificationMessage content)
    {
        return summarize(content);
    }

    @Override
    public void onItemClick(View view, int position, ContactNotificationMessage data, UIMessage message)
    {
        handleItemClick(view, position, data, message);
    }

    @Override
    public void onItemLongClick(View view, int position, ContactNotificationMessage data, final UIMessage message)
    {
        showDeleteDialog(view, position, data, message);
    }

    public void bindMessage(View v, int position, ContactNotificationMessage data, UIMessage message)
    {
        // This relies on the tag that newView set; a view built anywhere else would not carry a
        // ViewHolder.
        ViewHolder holder = (ViewHolder) v.getTag();
        // For a null message or empty text nothing is set, so the view keeps the text it already
        // shows.
        if (data == null || TextUtils.isEmpty(data.getMessage()))
        {

        } else
        {
            holder.messageText.setText(data.getMessage());
        }

    }

    public Spannable summarize(ContactNotificationMessage data)
    {
        String content;

        // Null or empty text yields a null summary rather than an empty span, so callers must
        // accept null.
        if (data == null || TextUtils.isEmpty(data.getMessage()))
        {
            return null;
        } else
        {
            content = data.getMessage();
        }

        return new SpannableString(content);
    }

    /**
     * Taps on these rows are accepted but do nothing.
     */
    public void handleItemClick(View view, int position, ContactNotificationMessage data, UIMessage message)
    {

    }

    public void showDeleteDialog(final View view, final int position, final ContactNotificationMessage data,
            final UIMessage message)
    {
        UserInfo userInfo = null;
        String nameTitle = null;
        // Public-service conversations take their title from the public-service cache; every other
        // type uses the sender's name from the user cache.
        if (message.getConversationType().getName().equals(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName())
                || message.getConversationType().getName()
                        .equals(Conversation.ConversationType.PUBLIC_SERVICE.getName()))
        {
            // The public-service cache is looked up by the combined key from ConversationKey, not
            // by the bare target id.
            ConversationKey key = ConversationKey.obtain(message.getTargetId(), message.getConversationType());
            PublicServiceInfo publicServiceInfo = RongContext.getInstance().getPublicServiceInfoCache().get(key.getKey());
            if (publicServiceInfo != null)
            {
                nameTitle = publicServiceInfo.getName();
            }
        } else
        {
            userInfo = RongContext.getInstance().getUserInfoCache().get(message.getSenderUserId());
            if (userInfo != null)
            {
                nameTitle = userInfo.getName();
            }
        }
        // nameTitle stays null when neither cache has an entry. The cast needs the view's context
        // to be a FragmentActivity, or it throws ClassCastException.
        ArraysDialogFragment.newInstance(nameTitle, new String[]{view.getContext().getResources().getString(R.string.rc_dialog_item_message_delete)}).setArraysDialogItemListener(new DeleteMessageDialogListener(this,message)).show(((FragmentActivity)view.getContext()).getSupportFragmentManager());
    }

    @Override
    public View newView(Context context, ViewGroup group)
    {
        // The row is inflated without a parent; its holder is then stored as the view tag so
        // bindMessage can fetch it.
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_information_notification_message, null);
        ViewHolder holder = new ViewHolder();
        holder.messageText = (TextView) view.findViewById(R.id.rc_msg);
        // LinkMovementMethod makes clickable spans in the message text respond to taps.
        holder.messageText.setMovementMethod(LinkMovementMethod.getInstance());
        view.setTag(holder);
        return view;
    }

    /**
     * Keeps the text view so that bindMessage needs no findViewById on each bind.
     */
    class ViewHolder
    {
        TextView messageText;
    }

}
