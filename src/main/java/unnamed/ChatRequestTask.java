/*
 * Runs a chat request for one session. execute passes a request builder of type 4, with this task
 * as its callback, to the shared scheduler. resume calls sendNow only when the session is ready
 * and its id passes isValid, and otherwise calls enqueue.
 */
package unnamed;

public class ChatRequestTask extends BaseTask implements Executable, RequestBuilder.Callback
{
    public ChatSession chatSession;

    public ChatRequestTask(ChatSession session)
    {
        super(session);
        this.chatSession = session;
    }

    @Override
    public void execute()
    {
        RequestBuilder builder = new RequestBuilder(chatSession);
        builder.setType(4);
        builder.setTask(this);
        TaskScheduler.getInstance().submit(builder);
    }

    @Override
    public void resume()
    {
        if (chatSession.isReady() && isValid(chatSession.getSessionId())) {
            sendNow();
        } else {
            enqueue();
        }
    }

    @Override
    public void start()
    {
        // A session that is not ready yet is handed to schedule instead of being resumed
        // immediately.
        if (chatSession.isReady()) {
            resume();
        } else
            schedule(this);
    }
}
