/*
 * Drives BurstAdapter through Connect.connect with two avalon ports written as compact strings. It
 * checks whether an adapter appears, what summary and WSA assignments it carries and which
 * settings flow onto its two ports. Each test either expects null or inspects the returned module
 * and the port tables that connect fills.
 */
package alvevo;

import static org.junit.Assert.*;

import java.io.StringReader;
import java.util.Properties;

import org.junit.Test;

import sopc_ptf.sopc_module;

public class BurstAdapterTest {
   /**
    * JUnit makes a fresh instance for each test, so these tables start empty every time; connect
    * hands them on to be filled with the adapter's port settings.
    */
   Properties m_slave_port = new Properties();
   Properties m_master_port = new Properties();

   static Properties
   sbi( String settings ) throws Exception
   {
      // Turning spaces into newlines makes each space-separated key=value its own Properties line,
      // so "a=1 b=2" loads as two keys and no value may contain a space.
      return( Connect.read( new StringReader( settings.replace( ' ', '\n' ) ) ) );
   }

   //** Connects two avalon ports bursting 4 unless the settings say otherwise
   sopc_module
   connect( String master_settings, String slave_settings ) throws Exception
   {
      // The trailing space keeps these defaults apart from the appended settings; Properties.load
      // keeps the later of duplicate keys, so "Maximum_Burst_Count=4 ... Maximum_Burst_Count=8"
      // yields 8.
      String port = "class=ip Bus_Type=avalon Maximum_Burst_Count=4 ";
      return( Connect.connect( sbi( port + master_settings ), sbi( port + slave_settings ), m_slave_port, m_master_port ) );
   }

   @Test
   public void adapter_for_larger_master_bursts() throws Exception
   {
      sopc_module adapter = connect( "Maximum_Burst_Count=8 Data_Width=64", "Clock_Source=clk" );
      assertEquals( "alvevo", adapter.get_sopc_class_name() );
      assertEquals( "clk", adapter.get_clock_source() );
      assertEquals( "<i>alvevo</i> is required because master max burstcount is larger than slave max burstcount; ", adapter.get_settings_summary() );
      assertEquals( sbi( "master_data_width=64 master_interleave=0 slave_interleave=0 dynamic_slave=0 downstream_pipeline=0" ), adapter.get_wsa_assignments() );
   }

   @Test
   public void ports_take_burst_settings() throws Exception
   {
      connect( "Maximum_Burst_Count=8 Linewrap_Bursts=1 Burst_On_Burst_Boundaries_Only=1", "Always_Burst_Max_Burst=1" );
      String plain = "Bus_Type=avalon Data_Width=32 ";
      // The adapter's slave port takes the master's burst settings and its master port the
      // slave's; keys neither side set appear with defaults, such as Always_Burst_Max_Burst=0 from
      // the master and Data_Width=32.
      assertEquals( sbi( plain + "Maximum_Burst_Count=8 Linewrap_Bursts=1 Always_Burst_Max_Burst=0 Burst_On_Burst_Boundaries_Only=1" ), m_slave_port );
      assertEquals( sbi( plain + "Maximum_Burst_Count=4 Linewrap_Bursts=0 Always_Burst_Max_Burst=1 Burst_On_Burst_Boundaries_Only=0" ), m_master_port );
   }

   @Test
   public void no_adapter_off_avalon_without_bursts_or_onto_alvevo() throws Exception
   {
      // Only an avalon master gets an adapter, onto an avalon or avalon_tristate slave, and
      // neither side may already be alvevo; differing widths alone give null when the master
      // bursts 1 or the slave is not dynamic.
      assertNull( connect( "Bus_Type=avalon_tristate Maximum_Burst_Count=8", "" ) );
      assertNull( connect( "Maximum_Burst_Count=8", "Bus_Type=ahb" ) );
      assertNotNull( connect( "Maximum_Burst_Count=8", "Bus_Type=avalon_tristate" ) );
      assertNull( connect( "Maximum_Burst_Count=1 Data_Width=64", "Dynamic_Alignment=1" ) );
      assertNull( connect( "", "Interleave_Bursts=1 Data_Width=64" ) );
      assertNull( connect( "class=alvevo Maximum_Burst_Count=8", "" ) );
      assertNull( connect( "Maximum_Burst_Count=8", "class=alvevo" ) );
   }

   @Test
   public void dynamic_slave_linewrap_and_downstream_pipeline() throws Exception
   {
      // Each reason ends in "; ", and several reasons are joined into one summary.
      assertTrue( connect( "", "Dynamic_Alignment=1 Interleave_Bursts=1 Data_Width=64" ).get_settings_summary().endsWith(
         "because sequential-burst master connected to dynamic interleaved-burst slave; master and dynamic slave have different data widths; " ) );
      assertTrue( connect( "Interleave_Bursts=1", "Dynamic_Alignment=1" ).get_settings_summary().endsWith(
         "because interleaved-burst master connected to dynamic sequential-burst slave; " ) );
      // Linewrap bursts need an adapter with downstream_pipeline=1 unless bursts stay on burst
      // boundaries, yet a master bursting 8 onto a slave bursting 4 still gets
      // downstream_pipeline=1 with boundaries-only set.
      assertNull( connect( "Linewrap_Bursts=1 Burst_On_Burst_Boundaries_Only=1", "" ) );
      assertEquals( "1", connect( "Linewrap_Bursts=1", "" ).get_wsa_assignments().get( "downstream_pipeline" ) );
      assertEquals( "1", connect( "Maximum_Burst_Count=8 Burst_On_Burst_Boundaries_Only=1", "" ).get_wsa_assignments().get( "downstream_pipeline" ) );
   }
}
