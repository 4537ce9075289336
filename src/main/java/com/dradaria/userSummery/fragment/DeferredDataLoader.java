package com.dradaria.userSummery.fragment;

/**
 * Runnable that starts the fragment's background loading task.
 */
class DeferredDataLoader implements Runnable {
    final StudentListFragment fragment;

    DeferredDataLoader(StudentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Makes a fresh task on every run, since one AsyncTask instance can execute only once.
        fragment.new LoadDataTask().execute();
    }
}
