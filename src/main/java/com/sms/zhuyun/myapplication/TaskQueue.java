package com.sms.zhuyun.myapplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * TaskQueue 是一个单线程的简单的任务队列
 */
public class TaskQueue implements Runnable {
    public interface Task {
        void execute();
    }

    private String name = "TaskQueue";
    private List<Task> tasks = Collections.synchronizedList(new ArrayList<Task>());
    private Thread thread = null;

    private static TaskQueue instance;

    public static TaskQueue getInstance() {
        if (instance == null) {
            instance = new TaskQueue();
        }
        return instance;
    }

    public void add(Task task) {
        tasks.add(task);
    }

    public void start() {
        thread = new Thread(this);
        thread.start();
    }

    @Override
    public void run() {
        Thread myThread = Thread.currentThread();
        while (thread == myThread) {
            while (!tasks.isEmpty()) {
                Task task = tasks.get(0);
                try {
                    task.execute();
                } catch (Throwable ignored) {
                } finally {
                    tasks.remove(task);
                }
            }
        }
    }
}
