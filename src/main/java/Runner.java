/*
 * Runs an external process built from Main.getProcess(), writes a Problem to its standard input as
 * text, reads one result line per node and edge, and passes them to prob.runTest. start must run
 * first, because it opens the three process streams that both worker threads read or write. An
 * ErrorReader thread copies standard error into Main's messages while running stays true. stop
 * clears running and destroys the process.
 */
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Runner
{
	boolean paused = false;
	boolean running = false;

	Process process;
	BufferedReader input;
	InputStream errorStream;
	DataOutputStream output;
	Problem prob;
	Display dis;
	Stepper stepper;

	int pause;

	public Runner(Problem prob, Display dis)
	{
		this.prob = prob;
		this.dis = dis;
	}

	public void start(boolean stp)
	{
		running = true;
		paused = false;
                try
                {
			process = Runtime.getRuntime().exec(Main.getProcess());
			input = new BufferedReader(new InputStreamReader(
				process.getInputStream()));
			errorStream = process.getErrorStream();
			output = new DataOutputStream(process.getOutputStream());
			new ErrorReader().start();
			// When stp is false, no stepper runs until pause() is called twice, because start
			// leaves paused false.
			if(stp)
				(stepper = new Stepper()).start();
                }
                catch (Exception e) { e.printStackTrace(); }
	}

	// Writes the problem to the solver process, then reads one answer line per node and edge.
	class Stepper extends Thread
	{
		public void run()
		{
			try
			{
				StringBuffer buffer = new StringBuffer();
				// The input is a header line "N M C L S P", then N lines of "p w h", then M edge
				// lines. For N=2 and M=1, that is 4 lines in all.
				buffer.append(prob.N).append(' ').append(prob.M).append(' ');
				buffer.append(prob.C).append(' ').append(prob.L).append(' ');
				buffer.append(prob.S).append(' ').append(prob.P).append('\n');
				for(int i = 0; i < prob.N; ++i)
				{
					buffer.append(prob.p[i]).append(' ');
					buffer.append(prob.w[i]).append(' ');
					buffer.append(prob.h[i]).append('\n');
				}
				for(int i = 0; i < prob.M; ++i)
				{
					buffer.append(prob.edges[i]).append('\n');
				}
				output.write(buffer.toString().getBytes());
				output.flush();
				// readLine blocks until each of the N+M lines arrives, and it returns null once
				// the process closes its output.
				String data[] = new String[prob.N + prob.M];
				for(int i = 0; i < data.length; ++i)
				{
					data[i] = input.readLine();
				}
				prob.runTest(data);
				if(!Main.novis)
					dis.repaintSim(false);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public void stop()
	{
		running = false;
		if(process != null)
		{
			process.destroy();
			process = null;
		}
	}

	public synchronized void step() throws IOException
	{

	}

	public void pause()
	{
		// Resuming starts a new stepper, which sends the whole problem again, unless the last one is
		// still running.
		if(paused) { paused = false; if(stepper == null || !stepper.isAlive()) (stepper = new Stepper()).start(); }
		else { paused = true; }
	}

	public class ErrorReader extends Thread
	{
		public void run()
		{
			try
			{
				byte buffer[] = new byte[50000];
				// The running flag is only checked after read returns, so stop depends on destroy
				// to end a blocked read.
				for(int sz; (sz = errorStream.read(buffer)) > 0 && running; )
				{
					Main.addMessage(new String(buffer, 0, sz));
				}
				Main.addMessage("\n");
			}
			catch(Exception e) { }
		}
	}

	public void setPause(int pause)
	{
		this.pause = pause;
	}
}
