/*
 * Fills one task row from a task entity: a title, a progress line, a reward score, an icon, and
 * two buttons whose text and visibility follow the task's status. Calling setTaskItem, or
 * setVariable with BR.task, stores the entity, sets dirty bit 0x1 and requests a rebind;
 * invalidateAll sets bit 0x2 instead. executeBindings takes and clears the flags under the object
 * lock, reads the entity's info and state, builds display strings through IntegrationHelper, and
 * then writes them to the views. Status 2 switches the row between the two buttons and also
 * decides whether the root layout is enabled.
 */
package com.heytap.yoli.plugin.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.mine.BR;

public class MineTabLayoutIntegrationTaskItemBindingImpl extends MineTabLayoutIntegrationTaskItemBinding {

    /**
     * With no included layouts and no id-only views, mapBindings finds each of the seven views
     * through its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The root and the second button are held here because the superclass receives only the five
     * views at indices 1 to 5.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.heytap.nearx.uikit.widget.NearButton mboundView6;

    public MineTabLayoutIntegrationTaskItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of bound views, at indices 0 through 6 of the mapped array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MineTabLayoutIntegrationTaskItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says no observable fields are tracked, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[4],
                (com.facebook.drawee.view.SimpleDraweeView) bindings[1],
                (com.heytap.nearx.uikit.widget.NearButton) bindings[5],
                (android.widget.TextView) bindings[2]
        );
        // Each view's binding tag is cleared once it has been mapped, and setRootTag then ties
        // this binding to the root view.
        this.nameView.setTag(null);
        this.rewardView.setTag(null);
        this.iconView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (com.heytap.nearx.uikit.widget.NearButton) bindings[6];
        this.mboundView6.setTag(null);
        this.actionButton.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // The constructor forces the first full bind, so the views are filled before any task is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs the bit. Either bit passes the 0x3 mask in
            // executeBindings, so every view is rewritten.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the all-ones starting value of
            // mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.task is accepted here; any other id returns false and the variable is ignored.
        if (BR.task == variableId) {
            setTaskItem((com.heytap.mid_kit.common.integration.task.TaskEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTaskItem(@Nullable com.heytap.mid_kit.common.integration.task.TaskEntity TaskItem) {
        // The field is stored before its dirty bit is set, so the rebind that requestRebind
        // schedules reads the new entity.
        this.taskItem = TaskItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.task);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes made inside an already bound TaskEntity do not trigger a rebind; setTaskItem has
        // to be called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in a single locked step. A set that arrives during
        // binding raises a new bit and causes another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.heytap.mid_kit.common.integration.task.TaskEntity taskItem = this.taskItem;
        java.lang.String textViewAndroidStringDescriptionTaskItemTaskInfo = null;
        java.lang.String rewardViewAndroidStringRewardInfoTaskItemTaskInfo$int = null;
        java.lang.String frescoTaskInfoGetIcon1 = null;
        java.lang.String taskItemTaskInfoDescriptionIntegerToStringTaskItemTaskState = null;
        com.heytap.yoli.pluginmanager.plugin_api.bean.TaskInfo taskItemTaskInfo = null;
        com.heytap.mid_kit.common.integration.task.TaskState taskItemTaskState = null;
        boolean taskItemTaskStateGetStatus2DoubleTaskItemTaskState = false;
        java.lang.String frescoTaskInfoGetTitle = null;
        int taskItemTaskStateGetStatus = 0;
        int taskItemTaskStateCurrent = 0;
        boolean buttonViewGetEnabledTaskItemTaskState = false;
        boolean taskCompleted = false;
        int taskInfoGetCondition = 0;
        int taskInfoGetType = 0;
        int taskInfoGetCredits = 0;
        java.lang.String taskInfoGetTitleAndroidStringRewardTaskItemTaskInfo$int = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null task, every value keeps its default: null strings and zero numbers.
            // Status 0 is not 2, so the row takes the not-completed path.
            if (taskItem != null) {
                // read taskItem.taskInfo
                taskItemTaskInfo = taskItem.getTaskInfo();
                // read taskItem.taskState
                taskItemTaskState = taskItem.getTaskState();
            }
                // A task with null info still gets its state read below; only the info-derived
                // values stay null or 0.
                if (taskItemTaskInfo != null) {
                    // read taskInfo.description
                    taskItemTaskInfoDescriptionIntegerToStringTaskItemTaskState = taskItemTaskInfo.getDescription();
                    // read taskInfo.icon
                    frescoTaskInfoGetIcon1 = taskItemTaskInfo.getIcon();
                    // read taskInfo.title
                    frescoTaskInfoGetTitle = taskItemTaskInfo.getTitle();
                    // read taskInfo.condition
                    taskInfoGetCondition = taskItemTaskInfo.getCondition();
                    // read taskInfo.type
                    taskInfoGetType = taskItemTaskInfo.getType();
                    // read taskInfo.credits
                    taskInfoGetCredits = taskItemTaskInfo.getCredits();
                }
                if (taskItemTaskState != null) {
                    // read taskItem.taskState.current
                    taskItemTaskStateCurrent = taskItemTaskState.getCurrent();
                    // read taskItem.taskState.status
                    taskItemTaskStateGetStatus = taskItemTaskState.getStatus();
                }

                // score text for taskInfo.credits
                rewardViewAndroidStringRewardInfoTaskItemTaskInfo$int = com.heytap.mid_kit.common.integration.IntegrationHelper.getScoreText(taskInfoGetCredits);
                // read (taskItem.taskState.status) != 2
                taskItemTaskStateGetStatus2DoubleTaskItemTaskState = (taskItemTaskStateGetStatus) != 2;
                // status text for taskItem.taskState.status
                taskInfoGetTitleAndroidStringRewardTaskItemTaskInfo$int = com.heytap.mid_kit.common.integration.IntegrationHelper.getStatusText(taskItemTaskStateGetStatus);
                // progress text from description, current, status, condition and type
                textViewAndroidStringDescriptionTaskItemTaskInfo = com.heytap.mid_kit.common.integration.IntegrationHelper.formatProgressText(taskItemTaskInfoDescriptionIntegerToStringTaskItemTaskState, taskItemTaskStateCurrent, taskItemTaskStateGetStatus, taskInfoGetCondition, taskInfoGetType);
                // read taskItem.taskState.status == 2
                taskCompleted = taskItemTaskStateGetStatus == 2;

                // This single boolean drives both the root's enabled state and the visibility of
                // actionButton.
                buttonViewGetEnabledTaskItemTaskState = taskItemTaskStateGetStatus2DoubleTaskItemTaskState;
        }
        // This uses the same mask as the computing block, so values are only written once they
        // have been derived.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, textViewAndroidStringDescriptionTaskItemTaskInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rewardView, rewardViewAndroidStringRewardInfoTaskItemTaskInfo$int);
            com.heytap.mid_kit.common.binding.ViewBindingAdapters.setFrescoUrl(this.iconView, frescoTaskInfoGetIcon1);
            // The root layout is disabled only while the status is 2.
            this.mboundView0.setEnabled(buttonViewGetEnabledTaskItemTaskState);
            // Both buttons get the same status text. The two visibility calls pass opposite
            // booleans, so the status decides which button is favoured.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, taskInfoGetTitleAndroidStringRewardTaskItemTaskInfo$int);
            com.heytap.mid_kit.common.binding.ViewBindingAdapters.setVisibleGone(this.mboundView6, taskCompleted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, taskInfoGetTitleAndroidStringRewardTaskItemTaskInfo$int);
            // actionButton receives true for every status except 2.
            com.heytap.mid_kit.common.binding.ViewBindingAdapters.setVisibleGone(this.actionButton, buttonViewGetEnabledTaskItemTaskState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, frescoTaskInfoGetTitle);
        }
    }
    /**
     * All bits start set, so hasPendingBindings reports true until the constructor's invalidateAll
     * replaces the value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): task
        flag 1 (0x2L): null
    flag mapping end*/
}
