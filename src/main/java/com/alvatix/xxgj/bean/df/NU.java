package com.alvatix.xxgj.bean.df;

public interface NU extends UV2 {
}
