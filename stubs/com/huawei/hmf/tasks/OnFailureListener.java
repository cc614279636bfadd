// Stand-in for Huawei's game SDK, which no registry here serves: what a task reports on failure.
package com.huawei.hmf.tasks;

public interface OnFailureListener
{
    void onFailure(Exception e);
}
