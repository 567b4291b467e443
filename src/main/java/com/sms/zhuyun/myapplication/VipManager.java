/*
 * Singleton model that asks the server whether a user is VIP. requestVipStatus registers the check
 * with a VipCallback and queues the manager, and execute sends the pending request.
 */
package com.sms.zhuyun.myapplication;

public class VipManager extends JsonModel
{

    private static VipManager instance;

    public static VipManager getInstance()
    {
        // Created on the first call; every later call returns the same instance.
        if(instance == null)
        {
            instance = new VipManager();
        }

        return instance;
    }

    @Override
    public void execute()
    {
        try
        {
            // Exceptions thrown while sending are printed and swallowed, so execute never throws
            // to its caller.
            AppUser.getInstance().getApi().sendRequest();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public void requestVipStatus(String userId, String token)
    {
        AppUser appuser = AppUser.getInstance();
        // The check is registered before the manager is added to the queue.
        appuser.getApi().checkVip(userId, token, new VipCallback(this));
        TaskQueue taskqueue = TaskQueue.getInstance();
        taskqueue.add(this);
    }

}
