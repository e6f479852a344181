/*
 * Immutable task hint record: a hint type, current and next task ids, the current task name and a
 * task type name.
 */
package com.yy.mobile.plugin.main.events;

public final class TaskHintInfo {
	private final int hintType;
	private final int currentTaskId;
	private final int nextTaskId;
	private final String currentTaskName;
	private final String taskTypeName;

	/**
	 * Every argument is stored unchanged; nothing relates the current and next ids, and either
	 * string may be null.
	 */
	public TaskHintInfo(int hintType, int currentTaskId, int nextTaskId, String currentTaskName, String taskTypeName) {
		this.hintType = hintType;
		this.currentTaskId = currentTaskId;
		this.nextTaskId = nextTaskId;
		this.currentTaskName = currentTaskName;
		this.taskTypeName = taskTypeName;
	}

	public int getHintType() {
		return hintType;
	}

	public int getCurrentTaskId() {
		return currentTaskId;
	}

	public int getNextTaskId() {
		return nextTaskId;
	}

	public String getCurrentTaskName() {
		return currentTaskName;
	}

	public String getTaskTypeName() {
		return taskTypeName;
	}
}
