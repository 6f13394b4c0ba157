package com.ixvora.ixvora.dao.chat;

/**
 * The row shown while older messages are loading.
 */
public class ProgressBarItem extends BaseMessageItem {
}
