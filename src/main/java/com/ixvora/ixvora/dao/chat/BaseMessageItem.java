package com.ixvora.ixvora.dao.chat;

/**
 * Base of the rows shown in a chat room list.
 */
public abstract class BaseMessageItem {
}
