package com.jh.recommendcomponent.dto;

/**
 * Row type of MyAdapter1, which reads nothing from it.
 */
public class User {
}
