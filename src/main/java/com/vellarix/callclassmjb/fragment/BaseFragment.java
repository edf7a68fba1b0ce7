package com.vellarix.callclassmjb.fragment;

import androidx.fragment.app.Fragment;

/**
 * 基础Fragment：主界面各页的父类
 */
public class BaseFragment extends Fragment {
}
