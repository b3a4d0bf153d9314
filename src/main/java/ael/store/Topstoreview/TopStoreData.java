/*
 * Holds a SoapServices client and an empty TopStoreBean list, both created when the object is
 * constructed.
 */
package ael.store.Topstoreview;

import ael.service.soap.SoapServices;

import java.util.ArrayList;

public class TopStoreData 
{
	private SoapServices soapServices;
	private ArrayList<TopStoreBean> strDetAry;

	public TopStoreData() 
	{
		intial();
	} 

	private void intial()
	{
		soapServices=new SoapServices();
		strDetAry = new ArrayList<TopStoreBean>();
	}
}
