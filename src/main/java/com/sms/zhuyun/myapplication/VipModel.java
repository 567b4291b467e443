package com.sms.zhuyun.myapplication;

public class VipModel extends JsonModel {
    private static VipModel instance;

    public static VipModel getInstance() {
        if (instance == null) {
            instance = new VipModel();
        }

        return instance;
    }

    @Override
    public void execute() {
        try {
            AppUser.getInstance().getApi().refresh();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void queryVipStatus(String udid) {
        AppUser.getInstance().getApi().sendDeviceInfo(udid, new VipStatusCallback(this));

        /* 通过队列访问网络 */
        TaskQueue.getInstance().add(this);
    }
}
