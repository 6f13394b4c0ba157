package com.ixvora.ixvora.manager.jsonPost;

/**
 * Asks for the logged-in user's own profile; the access token is the whole body.
 */
public class PostGetUserProfile extends PostAccessToken {
}
