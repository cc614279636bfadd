// Stand-in for Huawei's game SDK, which no registry here serves: a result that arrives later and is handed to
// the listeners added before it.
package com.huawei.hmf.tasks;

public class Task<T>
{
    private OnSuccessListener<T> onSuccess;
    private OnFailureListener onFailure;

    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) { onSuccess = listener; return this; }

    public Task<T> addOnFailureListener(OnFailureListener listener) { onFailure = listener; return this; }

    public void setResult(T result) { if (onSuccess != null) onSuccess.onSuccess(result); }

    public void setException(Exception e) { if (onFailure != null) onFailure.onFailure(e); }
}
