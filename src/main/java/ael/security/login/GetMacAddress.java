/*
 * Scans the machine's network interfaces and returns the hardware address of the first one that
 * reports one, as uppercase hex bytes joined by hyphens; each getMacAddress call repeats the scan.
 */
package ael.security.login;

import java.net.NetworkInterface;
import java.util.Enumeration;

public class GetMacAddress
{
  /*
   *  Fetches the hardware (MAC) address of the first network interface that has one.
   */
	private String macaddr;
  private void process(){
	  
	  // Reset first so that finding no address, or any exception during the scan, returns an empty
	  // string.
	  macaddr="";
	  int i=0;
	  String[] m = new String[20];
	  StringBuilder sb = new StringBuilder();
	  try{
		  Enumeration<NetworkInterface> net = NetworkInterface.getNetworkInterfaces();
		
		  while(net.hasMoreElements()){
			  NetworkInterface nwe=net.nextElement();
			  byte[] maca= nwe.getHardwareAddress();
			
		   if (maca == null || maca.length==0)
			{
			    continue;
			}
		    
		    for (int k = 0; k < maca.length; k++) {
		    	// A negative byte prints as its unsigned value, so bytes 0x0A and 0xFF give
		    	// "0A-FF", with no hyphen after the last byte.
		    	sb.append(String.format("%02X%s", maca[k], (k < maca.length - 1) ? "-" : ""));    		
		    }
		   
		    m[i]=sb.toString();
		    i++;
		  }
		   macaddr=m[0];
		    if ( macaddr == null)
			{
				macaddr="";
			}	    
	  } catch(Exception e) {
			System.out.println(e.toString());
	  }
  }
  
  public String getMacAddress(){
	process();
	return macaddr;
  }
}
