package cn.bmob.newim.bean;

/**
 * A message whose content names a file, such as a voice clip.
 */
public class BmobIMFileMessage extends BmobIMMessage {

    private static final long serialVersionUID = 1L;
}
