/*
 * Combines a chat input bar, an emoticon panel and a message list in one layout and registers them
 * with a KeyboardHelper through view options and listeners. The constructor inflates the layout
 * named by a styled attribute, finds the child views, sets up the emoticon panel and wires the
 * text, send and translate handlers. The owner must call initKeyboard with its Activity before
 * showKeyboard, hideKeyboard, isKeyboardActive or setOnChatKeyBoardListener, which throw
 * otherwise. Keyboard visibility is mirrored into keyboardPop and, when visible, triggers a
 * delayed scroll of the chat list to its last item. Sent text and translate toggles reach the
 * owner through KeyboardListener.
 */
package com.vallavan.hktk.videochat.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.hktk.videochat.R;

import cn.hadcn.keyboard.emoticon.view.EmoticonLayout;
import cn.hadcn.keyboard.panel.view.content.RelativeContentContainer;
import cn.hadcn.keyboard.panel.view.panel.PanelContainer;
import cn.hadcn.keyboard.view.HadEditText;

import java.util.List;

import cn.hadcn.keyboard.emoticon.ChatItem;
import unnamed.DensityUtils;
import cn.hadcn.keyboard.emoticon.EmoticonConfig;
import cn.hadcn.keyboard.emoticon.EmoticonLoader;
import cn.hadcn.keyboard.emoticon.Emoticon;
import kotlin.jvm.functions.Function1;
import cn.hadcn.keyboard.panel.KeyboardHelper;
import cn.hadcn.keyboard.KeyboardInitializer;
import cn.hadcn.keyboard.panel.KeyboardStateListener;
import kotlin.jvm.internal.Lambda;
import cn.hadcn.keyboard.panel.LayoutOption;
import cn.hadcn.keyboard.panel.Panel;
import cn.hadcn.keyboard.panel.PanelListener;
import unnamed.ReadyCheck;
import unnamed.StyleableAttrIds;
import kotlin.Unit;
import cn.hadcn.keyboard.panel.ViewOption;
import unnamed.ViewUtils;

public final class VideoChatKeyboardView extends LinearLayout {
    public static final Companion Companion = new Companion();
    /**
     * Written by the keyboard state callback set up in initKeyboard, or by setKeyboardPop; it
     * stays false until one of them runs.
     */
    public boolean keyboardPop;
    public boolean enableQuickInput;
    public boolean inputText;
    /**
     * Flipped by each tap on the translate icon; the new value drives the icon's selected state
     * and is passed to the listener.
     */
    public boolean translating;
    public View mKeyboardView;
    /**
     * Read from the first entry of StyleableAttrIds.KEYBOARD_VIEW, or -1 when that attribute is
     * absent; the constructor inflates whatever id this holds.
     */
    public int keyboardLayoutId;
    /**
     * Null until initKeyboard builds it; setting it back to null through setMHelper makes the
     * guarded methods throw again.
     */
    public KeyboardHelper helper;
    /**
     * 内容布局
     */
    public RelativeContentContainer contentContainer;

    public ImageView ivGift;

    public RecyclerView chatRecyclerView; //聊天RecyclerView

    public RelativeLayout mBottomActionBar;

    public Context mContext;

    // 输入框区域
    public HadEditText mEtText;
    public RelativeLayout mInputLayout;
    public ImageView mIvEmotion;
    public ImageView mIvTranslate;  // 翻译按钮
    public ImageView textSend;   // 发送按钮

    /**
     * Receives sent text and translate toggles; when it is null, both click handlers skip the
     * callback.
     */
    public KeyboardListener listener;

    /**
     * 是否弹出键盘
     */
    public final boolean isKeyboardPop() {
        return keyboardPop;
    }

    /**
     * Builds the KeyboardHelper for the given Activity and stores it in helper, which the guarded
     * methods require. It registers the state, focus, click and panel listeners, plus one
     * ViewOption per controlled view: five fixed ones and an anchored one for the chat list. It
     * then turns animation off and builds. Calling it again replaces helper with a new instance.
     */
    public final void initKeyboard(Activity mActivity, ReadyCheck readyCheck, LayoutOption layoutOption) {
        helper = (new KeyboardHelper.Builder(mActivity))
                .setKeyboardStateListener(new KeyboardStateListener() {
                    public void onKeyboardStateChanged(boolean isKeyboardVisible, int keyboardHeight) {
                        Log.d("TAG", "系统键盘是否可见 : " + isKeyboardVisible + " 高度为：" + keyboardHeight);
                        // Keeps keyboardPop in step with the reported visibility; only the visible
                        // case scrolls, so hiding the keyboard leaves the list where it is.
                        setKeyboardPop(isKeyboardVisible);
                        if (isKeyboardVisible) {
                            //系统键盘弹出
                            scheduleScrollToBottom();
                        }
                    }
                })
                .setFocusListener(new VideoChatKeyboardView$FocusLogListener())
                .setReadyCheck(readyCheck)
                .setLayoutOption(layoutOption)
                .setClickListener(new VideoChatKeyboardView$ClickLogListener())

                .setPanelListener(new PanelListener() {
                    //系统输入法打开监听
                    public void onImeOpened() {
                        Log.d("TAG", "唤起系统输入法");
                        // The bar becomes visible when either the system input method or a panel
                        // opens.
                        getMBottomActionBar().setVisibility(View.VISIBLE);
                    }

                    //面板打开关闭监听
                    public void onPanelOpened(Panel panel) {
                        Log.d("TAG", "唤起面板 : " + panel);
                        getMBottomActionBar().setVisibility(View.VISIBLE);
                    }

                    public void onPanelChanged(Panel panel, boolean isOpened, int left, int top, int right, int bottom) {
                    }

                    public void onImeClosed() {
                        // INVISIBLE rather than GONE keeps the bar's space in the layout, so its
                        // getTop(), which the chat list offset reads, keeps a laid-out value.
                        getMBottomActionBar().setVisibility(View.INVISIBLE);
                    }
                })
                .addOption(new VideoChatKeyboardView$MatchQuitOption())
                .addOption(new VideoChatKeyboardView$FabOpenGiftOption())
                .addOption(new VideoChatKeyboardView$FabOpenMsgOption())
                .addOption(new VideoChatKeyboardView$MatchSkipOption())
                .addOption(new VideoChatKeyboardView$MenuLayoutOption())
                .addOption(new ViewOption() {
                    public boolean isAnchored() {
                        return true;
                    }

                    public int getViewId() {
                        return R.id.recycler_view;
                    }

                    public int getOffset(boolean isKeyboardShown, int keyboardHeight) {
                        // With the keyboard shown, the offset is the gift button's top minus
                        // dpToPx(10): a top of 900 px with dpToPx giving 30 yields 870. When
                        // hidden, it is keyboardHeight plus the bar's top minus the list's bottom
                        // minus the same margin: 800 + 1500 - 1400 - 30 = 870.
                        return isKeyboardShown ? ivGift.getTop() - DensityUtils.dpToPx(getMContext(), 10.0F)
                                : keyboardHeight + mBottomActionBar.getTop() - chatRecyclerView.getBottom() -
                                DensityUtils.dpToPx(getMContext(), 10.0F);
                    }

                    public int getExtraHeight(int keyboardHeight) {
                        return 0;
                    }
                })
                .setAnimationEnabled(false)
                .build(false);
    }

    /*滚动到底部*/
    public final void scheduleScrollToBottom() {

        // Runs the scroll 100 ms later through the list's message queue instead of inside the
        // keyboard callback; repeated calls each post their own scroll.
        chatRecyclerView.postDelayed(() -> scrollToBottom(this), 100);
    }

    /**
     * Static helper that takes the view as this$0; it scrolls smoothly to the last adapter
     * position and does nothing when the list has no adapter.
     */
    public static final void scrollToBottom(VideoChatKeyboardView this$0) {
        RecyclerView.Adapter<?> adapter = this$0.chatRecyclerView.getAdapter();

        if (adapter != null) {
            // Last index: 5 items give position 4, while an empty adapter gives -1, which the
            // check below skips.
            int itemCount = adapter.getItemCount() - 1;
            if (itemCount >= 0) {
                this$0.chatRecyclerView.smoothScrollToPosition(itemCount);
            }
        }
    }

    /**
     * Throws before reaching the helper when initKeyboard has not run; otherwise asks the helper
     * to show with true.
     */
    public final void showKeyboard() {
        checkHelperInitialized();
        KeyboardHelper keyboardHelper = this.helper;
        if (keyboardHelper != null) {
            keyboardHelper.show(true);
        }
    }

    public final boolean isKeyboardActive() {
        checkHelperInitialized();
        // Answers from the helper's own isShown, not from keyboardPop, so the two can differ while
        // callbacks are pending.
        return helper != null ? helper.isShown() : false;
    }

    /**
     * Throws a RuntimeException while helper is null, so a missing initKeyboard call fails at the
     * call site.
     */
    public final void checkHelperInitialized() {
        if (helper == null) {
            throw new RuntimeException("mHelper should init before used");
        }
    }

    public final void hideKeyboard() {
        checkHelperInitialized();
        KeyboardHelper keyboardHelper = this.helper;
        if (keyboardHelper != null) {
            keyboardHelper.hide();
        }
    }

    /**
     * Called from the constructor after the child views are found. It locates the panel registered
     * under the emoticon button's id and, if present, feeds it the loaded emoticons with
     * insertEmoticon as the pick handler. The config is built even when no such panel exists.
     */
    public final void setupEmoticonPanel() {
        PanelContainer panelContainer = mKeyboardView.findViewById(R.id.panel_container);
        EmoticonLayout emoticonLayout = (EmoticonLayout) panelContainer.getPanelView(R.id.view_keyboard_emotion_btn);
        EmoticonConfig emoticonConfig = buildEmoticonConfig(mContext);
        if (emoticonLayout != null) {
            emoticonLayout.setup(emoticonConfig, emoticon -> insertEmoticon(this, emoticon));
        }
    }

    /**
     * 构建表情图标
     *
     * @param context 上下文
     * @return 构建好的Data
     */
    public final EmoticonConfig buildEmoticonConfig(Context context) {
        // A new loader is created and load() is called on each call, so nothing is kept between
        // calls.
        EmoticonLoader emoticonManager = new EmoticonLoader(context);
        emoticonManager.load();
        List<Emoticon> data = emoticonManager.getEmoticons();
        return new EmoticonConfig.Builder()
                .setEmoticons(data)
                .build();
    }

    /**
     * Unlike setMListener, this requires initKeyboard to have run and throws otherwise.
     */
    public void setOnChatKeyBoardListener(KeyboardListener listener) {
        checkHelperInitialized();
        this.listener = listener;
    }


    /**
     * onTextSent receives only non-empty text; onKeyboardStateChanged is called by the translate
     * icon with the new translating value.
     */
    public interface KeyboardListener {
        void onTextSent(String textMessage);

        void onKeyboardStateChanged(boolean isKeyboardVisible);
    }

    public VideoChatKeyboardView(Context context) {
        this(context, null);
    }


    public VideoChatKeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoChatKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        // defStyle is passed both as the default style attribute and as the default style
        // resource.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrIds.KEYBOARD_VIEW, defStyle, defStyle);
        this.keyboardLayoutId = typedArray.getResourceId(0, -1);
        typedArray.recycle();
        // Runs before the layout is inflated and before the emoticon panel is set up.
        KeyboardInitializer.getInstance(context).init();

        this.mContext = context;

        // 视图初始化
        this.mKeyboardView = LayoutInflater.from(context).inflate(this.keyboardLayoutId, this);

        this.contentContainer = (RelativeContentContainer) this.mKeyboardView.findViewById(R.id.content_view);
        this.chatRecyclerView = (RecyclerView) this.mKeyboardView.findViewById(R.id.recycler_view);
        this.mBottomActionBar = (RelativeLayout) this.mKeyboardView.findViewById(R.id.keyboard_bar);
        this.mEtText = (HadEditText) this.mKeyboardView.findViewById(R.id.et_chat);
        this.mInputLayout = (RelativeLayout) this.mKeyboardView.findViewById(R.id.view_keyboard_input_layout);
        this.mIvEmotion = (ImageView) this.mKeyboardView.findViewById(R.id.view_keyboard_emotion_btn);
        this.textSend = (ImageView) this.mKeyboardView.findViewById(R.id.view_keyboard_send_button);
        ivGift = (ImageView) this.mKeyboardView.findViewById(R.id.fab_open_gift);
        this.mIvTranslate = (ImageView) this.mKeyboardView.findViewById(R.id.view_keyboard_translate_icon);

        // Needs mKeyboardView, so it must stay after the inflation above.
        this.setupEmoticonPanel();
        this.mEtText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button shows as selected exactly while the input holds text.
                getTextSend().setSelected(!TextUtils.isEmpty(s));
            }

            public void afterTextChanged(Editable s) {
            }
        });

        // A one-argument Kotlin function wrapping onClick, so that ViewUtils.setOnClickListener
        // can take it; invoke returns Unit.
        final class SendClickHandler extends Lambda implements Function1 {
            public SendClickHandler() {
                super(1);
            }

            public final void onClick(View it) {
                // The text is read before the field is cleared. Empty input does nothing, and with
                // no listener the text is cleared but not delivered.
                String text = VideoChatKeyboardView.this.getMEtText().getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    // 清空当前文本
                    VideoChatKeyboardView.this.getMEtText().setText("");
                    KeyboardListener listener = VideoChatKeyboardView.this.getMListener();
                    if (listener != null) {
                        listener.onTextSent(text);
                    }
                }

            }

            public Object invoke(Object view) {
                this.onClick((View) view);
                return Unit.INSTANCE;
            }
        }

        ViewUtils.setOnClickListener(this.textSend, new SendClickHandler());

        final class TranslateClickHandler extends Lambda implements Function1 {
            public TranslateClickHandler() {
                super(1);
            }

            public final void onClick(View it) {
                // Toggles the flag first so that the icon state and the listener both see the new
                // value.
                translating = (!VideoChatKeyboardView.this.translating);

                VideoChatKeyboardView.this.getMIvTranslate().setSelected(VideoChatKeyboardView.this.translating);

                KeyboardListener listener = VideoChatKeyboardView.this.getMListener();
                if (listener != null) {
                    listener.onKeyboardStateChanged(VideoChatKeyboardView.this.translating);
                }

            }

            public Object invoke(Object view) {
                this.onClick((View) view);
                return Unit.INSTANCE;
            }
        }


        ViewUtils.setOnClickListener(this.mIvTranslate, new TranslateClickHandler());
    }

    /**
     * Handles picks from the emoticon panel: a timestamp of 1 sends a delete key press to the
     * input, 2 is ignored, and any other value inserts the item's subtitle.
     */
    public static final void insertEmoticon(VideoChatKeyboardView this$0, ChatItem emoticon) {
        if (emoticon.getTimestamp() == 1) {
            KeyEvent localDelKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            // 67 is KeyEvent.KEYCODE_DEL, the same code the event carries.
            this$0.mEtText.onKeyDown(67, localDelKeyEvent);

        } else if (emoticon.getTimestamp() != 2) {
            int index = this$0.mEtText.getSelectionStart();
            Editable editable = this$0.mEtText.getEditableText();
            // getSelectionStart is -1 when the input has no cursor, so the text goes to the end.
            // Otherwise it is inserted at the cursor; for example, "X" at index 3 of "hello" gives
            // "helXlo".
            if (index < 0) {
                editable.append(emoticon.getSubtitle());
            } else {
                editable.insert(index, emoticon.getSubtitle());
            }
        }
    }

    /**
     * Clearing also fires onTextChanged, which deselects the send button.
     */
    public final void clearInput() {
        mEtText.setText("");
    }

    public final RecyclerView getChatRecyclerView() {
        return chatRecyclerView;
    }

    public final RelativeLayout getMBottomActionBar() {
        return mBottomActionBar;
    }

    public final Context getMContext() {
        return mContext;
    }

    public final HadEditText getMEtText() {
        return mEtText;
    }

    public final KeyboardHelper getMHelper() {
        return helper;
    }

    public final RelativeLayout getMInputLayout() {
        return mInputLayout;
    }

    public final ImageView getMIvEmotion() {
        return mIvEmotion;
    }

    public final ImageView getMIvTranslate() {
        return mIvTranslate;
    }

    public final View getMKeyboardView() {
        return mKeyboardView;
    }

    public final KeyboardListener getMListener() {
        return listener;
    }

    public final ImageView getTextSend() {
        return textSend;
    }

    /**
     * A replacement list is picked up by the anchored offset and the scroll, which read this field
     * each time they run.
     */
    public final void setChatRecyclerView(RecyclerView chatRecyclerView) {
        this.chatRecyclerView = chatRecyclerView;
    }

    public final void setEnableQuickInput(boolean enableQuickInput) {
        this.enableQuickInput = enableQuickInput;
    }

    public final void setInputText(boolean inputText) {
        this.inputText = inputText;
    }

    public final void setKeyboardPop(boolean keyboardPop) {
        this.keyboardPop = keyboardPop;
    }

    /**
     * The panel listener and the list offset read this field when they run, so a new bar takes
     * effect from the next callback.
     */
    public final void setMBottomActionBar(RelativeLayout mBottomActionBar) {
        this.mBottomActionBar = mBottomActionBar;
    }

    public final void setMContext(Context mContext) {
        this.mContext = mContext;
    }

    public final void setMEtText(HadEditText mEtText) {
        this.mEtText = mEtText;
    }

    public final void setMHelper(KeyboardHelper helper) {
        this.helper = helper;
    }

    public final void setMInputLayout(RelativeLayout mInputLayout) {
        this.mInputLayout = mInputLayout;
    }

    public final void setMIvEmotion(ImageView mIvEmotion) {
        this.mIvEmotion = mIvEmotion;
    }

    public final void setMIvTranslate(ImageView mIvTranslate) {
        this.mIvTranslate = mIvTranslate;
    }

    public final void setMKeyboardView(View mKeyboardView) {
        this.mKeyboardView = mKeyboardView;
    }

    /**
     * Skips the initKeyboard check that setOnChatKeyBoardListener makes.
     */
    public final void setMListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public final void setTextSend(ImageView textSend) {
        this.textSend = textSend;
    }

    /**
     * An empty holder, reached through the static Companion field.
     */
    public static final class Companion {
        public Companion() {
        }
    }

}
