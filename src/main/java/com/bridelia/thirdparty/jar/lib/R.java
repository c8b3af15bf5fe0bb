package com.bridelia.thirdparty.jar.lib;

public final class R
{

}
