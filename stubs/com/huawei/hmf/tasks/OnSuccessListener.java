// Stand-in for Huawei's game SDK, which no registry here serves: what a task reports on success.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T>
{
    void onSuccess(T result);
}
