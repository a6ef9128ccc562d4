/*
 * Handler that shows the static text c as a toast for any message it receives and ignores what the
 * message holds.
 */
package cn.jpush.android.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class k extends Handler
{

    public k(b_2 service, Context context)
    {
        // Binding to the context's main looper means the toast is created on the main thread,
        // whichever thread sends the message.
        super(context.getMainLooper());
        b = null;
        a = service;
        b = context;
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(b, c, 1).show();
    }

    private Context b;
    private static final String c;
    final b_2 a;

    // decodes the XOR-obfuscated toast text
    static 
    {
        // Runs once at class initialization. It transforms the characters in place, XORing each
        // with a key chosen by its index modulo 5, and then interns the result into c so every
        // toast reuses the same string.
        char chars[] = "".toCharArray();
        int length = chars.length;
        int pos = 0;
        if(length <= 1 || length > pos)
        {
            do
            {
                int keyIndex = pos;
                char buffer[] = chars;
                while(true)
                {
                    char ch = buffer[pos];
                    int key;
                    switch(keyIndex % 5)
                    {
                    case 0:
                        key = 99;
                        break;
                    case 1:
                        key = 43;
                        break;
                    case 2:
                        key = 125;
                        break;
                    case 3:
                        key = 89;
                        break;
                    default:
                        key = 113;
                        break;
                    }
                    buffer[pos] = (char)(key ^ ch);
                    pos = keyIndex + 1;
                    if(length != 0)
                        break;
                    buffer = chars;
                    keyIndex = pos;
                    pos = length;
                }
            } while(length > pos);
        }
        c = (new String(chars)).intern();
    }
}
