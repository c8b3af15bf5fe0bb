package com.wellebex.common.model;

import java.util.List;

/**
 * The service URL configuration (read with Gson): each service has a name, a show switch, URLs
 * for release, beta and debug builds and extra query parameters. urls_ts holds the test-server
 * variants.
 */
public class ServiceModel {

	public List<ServiceItem> urls;
	public List<ServiceItem> urls_ts;

	public static class ServiceItem {
		public String name;
		public boolean is_show;
		public String url_release;
		public String url_beta;
		public String url_debug;
		public String params;
	}
}
